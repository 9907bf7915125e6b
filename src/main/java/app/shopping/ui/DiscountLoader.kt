/*
 * Adds an offer built from the current product to the shopping list, with the image at index as
 * its coupon image. It then reports Remove or DontTouch to the loader in a coroutine launched in
 * the calling scope.
 */
package app.shopping.ui

import app.adapter2.RemoveMode
import app.image.CouponImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiscountLoader(private val viewModel: ShoppingViewModel, private val index: Int) {
    suspend fun CoroutineScope.load() {
        val product = viewModel.productState.stateFlow.value?.getOrNull() ?: return
        val image = ShoppingViewModel.createOffer(viewModel, product)
        // An out-of-range index, such as 2 with two images, gives null and an offer without an
        // image.
        val image2 = product.images.getOrNull(index)
        val offer = image.copy(image = if (image2 != null) CouponImage(image2.url) else null)

        val result = viewModel.dependencies.shoppingListUpdater.addToShoppingList(ShoppingViewModel.fetchShoppingList(viewModel), offer)
        // The follow-up runs in its own coroutine
        launch {
            when (result) {
                RemoveMode.Remove -> viewModel.loader.onOfferRemoved(offer)
                RemoveMode.DontTouch -> viewModel.loader.onOfferRemoveSkipped(offer)
            }
        }
    }
}
