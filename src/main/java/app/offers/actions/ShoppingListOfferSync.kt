package app.offers.actions

import app.brochure.BrochureItem
import app.brochure.BrochureItemType
import app.mappers.EntityMapper
import app.offers.Category
import app.offers.Offer
import app.offers.data.OfferRepository
import app.shoppinglist.data.ShoppingListRepository
import app.shoppinglist.ui.ShoppingListComponent
import coupon.Coupon
import coupon.CouponLoader
import kotlinx.coroutines.flow.firstOrNull

internal class ShoppingListOfferSync(
    val component: ShoppingListComponent,
    val offerRepository: OfferRepository,
    val couponLoader: CouponLoader,
    val shoppingListRepository: ShoppingListRepository,
    val entityMapper: EntityMapper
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
        when (item.link.type) {
            BrochureItemType.Offer -> {
                // Only the first emission is read. An empty flow or a null offer ends the call
                // without invoking either callback.
                val offer = offerRepository.observeOffer(item.id).firstOrNull() ?: return
                // An empty entries flow gives null, which leaves the category null rather than
                // skipping the callback.
                val entries = shoppingListRepository.observeEntries().firstOrNull()
                // The category is only known when the offer is already on the shopping list
                val category = entries
                    ?.firstOrNull { it.id == offer.id }
                    ?.let { entityMapper.toCategory(it) }
                onOffer(offer, category)
            }
            BrochureItemType.Coupon -> {
                // A null coupon ends the call without invoking onCoupon.
                val coupon = couponLoader.loadCoupon(item.id) ?: return
                onCoupon(coupon)
            }
        }
    }
}
