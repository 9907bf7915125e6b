/*
 * Does for a brochure offer what the coupon handler does for a coupon: for the action code given
 * at construction, it maps the offer and an optional category to a shopping list item and records
 * a tracking action on the brochure screen. The handler has the (Offer, Category?) -> Unit shape
 * of the onOffer callback in ShoppingListOfferSync.handleItem, which passes a category only when
 * the offer is already on the active list. Each branch takes its own use case from sync.component.
 * Only the add branch also sends an analytics event.
 */
package app.offers.actions

import app.actions.TrackingAction
import app.events.AnalyticsEvent
import app.offers.Category
import app.offers.Offer
import app.shoppinglist.ShoppingListUseCases
import app.tracking.BrochureScreens.brochure as BrochureScreen
import app.tracking.ShoppingListOrigin

/**
 * Runs one shopping list action for an offer from the brochure and tracks it.
 * [action]: 0 decreases the quantity, 1 increases it, 2 removes the offer, any other value adds it.
 */
internal class OfferShoppingListHandler(
    val sync: ShoppingListOfferSync,
    val action: Int
) : (Offer, Category?) -> Unit {
    /**
     * A null category is passed unchanged to the item mapper of whichever branch runs.
     */
    override fun invoke(offer: Offer, category: Category?) {
        // Codes 0, 1 and 2 pick decrease, increase and remove; any other code, such as 3 or -1, is
        // tracked as an add.
        when (action) {
            0 -> {
                // The cast to ShoppingListUseCases throws ClassCastException when the holder's d
                // has another type, so nothing is tracked in that case.
                val decrease = (sync.component.useCaseHolder.d as ShoppingListUseCases).decreaseOffer
                val item = decrease.itemMapper.map(offer, ShoppingListOrigin.Brochure, category)
                decrease.tracker.trackAction(
                    BrochureScreen,
                    TrackingAction.ShoppingListQuantityDecrease,
                    decrease.paramsMapper.toParams(item)
                )
            }
            1 -> {
                val increase = (sync.component.useCaseHolder.d as ShoppingListUseCases).increaseOffer
                val item = increase.itemMapper.map(offer, ShoppingListOrigin.Brochure, category)
                increase.tracker.trackAction(
                    BrochureScreen,
                    TrackingAction.ShoppingListQuantityIncrease,
                    increase.paramsMapper.toParams(item)
                )
            }
            2 -> {
                val remove = (sync.component.useCaseHolder.d as ShoppingListUseCases).removeOffer
                val item = remove.itemMapper.map(offer, ShoppingListOrigin.Brochure, category)
                remove.tracker.trackAction(
                    BrochureScreen,
                    TrackingAction.ShoppingListRemove,
                    remove.paramsMapper.toParams(item)
                )
            }
            else -> {
                val add = (sync.component.useCaseHolder.d as ShoppingListUseCases).addOffer
                val item = add.itemMapper.map(offer, ShoppingListOrigin.Brochure, category)
                add.tracker.trackAction(
                    BrochureScreen,
                    TrackingAction.ShoppingListAdd,
                    add.paramsMapper.toParams(item)
                )
                // The event params are built from the offer itself, not from the mapped item, so
                // the category argument does not reach this event.
                add.eventTracker.trackEvent(
                    AnalyticsEvent.EventShoppingListAdd,
                    add.eventParamsMapper.toEventParams(offer)
                )
            }
        }
    }
}
