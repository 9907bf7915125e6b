package app.offers.actions

import app.brochure.BrochureItem
import brochures.BrochureType
import app.offers.Category
import app.offers.Offer
import app.offers.data.OfferRepository
import app.offers.data.CouponLoader
import app.suggestions.ListDao
import app.shoppinglist.ui.ShoppingListComponent
import coupon.Coupon
import kotlinx.coroutines.flow.firstOrNull

internal class ShoppingListOfferSync(
    val component: ShoppingListComponent,
    val offerRepository: OfferRepository,
    val couponLoader: CouponLoader,
    val shoppingListRepository: ListDao,
) {
    /**
     * Loads the offer or coupon behind [item] and hands it to the matching callback.
     * Nothing is called when it cannot be found.
     */
    suspend fun handleItem(
        item: BrochureItem,
        onOffer: (Offer, Category?) -> Unit,
        onCoupon: (Coupon) -> Unit
    ) {
        // Only the offer and coupon types are handled here.
        when (item.meta.type) {
            BrochureType.Offer -> {
                // Only the first emission is read. An empty flow or a null offer ends the call
                // without invoking either callback.
                val offer = offerRepository.observeOffer(item.uuid).firstOrNull() ?: return
                // An empty entries flow gives null, which leaves the category null rather than
                // skipping the callback.
                val entries = shoppingListRepository.observeActiveItems().firstOrNull()?.second
                // The category is only known when the offer is already on the shopping list
                val category = entries
                    ?.firstOrNull { it.uuid == offer.uuid }
                    ?.let { offerRepository.category(offer.categoryId) }
                onOffer(offer, category)
            }
            BrochureType.Coupon -> {
                // A null coupon ends the call without invoking onCoupon.
                val coupon = couponLoader.loadCoupon(item.uuid) ?: return
                onCoupon(coupon)
            }
        }
    }
}
