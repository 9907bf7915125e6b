/*
 * Maps a brochure coupon to a shopping list item and records a tracking call on the brochure
 * screen for one fixed action, set by the action code given at construction. The handler has the
 * (Coupon) -> Unit shape of the onCoupon callback in ShoppingListOfferSync.handleItem, which loads
 * the coupon before calling it. Each branch takes its own use case from sync.component, maps the
 * coupon with origin Brochure, and turns the item into tracking params. Only the add branch also
 * sends an analytics event.
 */
package app.offers.actions

import app.actions.TrackingAction
import app.events.AnalyticsEvent
import app.shoppinglist.ShoppingListUseCases
import app.tracking.BrochureScreens.brochure as BrochureScreen
import app.tracking.ShoppingListOrigin
import coupon.Coupon

/**
 * Runs one shopping list action for a coupon from the brochure and tracks it.
 * [action]: 0 decreases the quantity, 1 increases it, 2 removes the coupon, any other value adds it.
 */
internal class CouponShoppingListHandler(
    val sync: ShoppingListOfferSync,
    val action: Int
) : (Coupon) -> Unit {
    /**
     * The action code is fixed per instance, so every call takes the same branch; any code outside
     * 0 to 2, such as 3 or -1, falls through to add.
     */
    override fun invoke(coupon: Coupon) {
        when (action) {
            0 -> {
                // Each branch casts the holder's d to ShoppingListUseCases, so a holder of another
                // type throws ClassCastException here, before anything is tracked.
                val decrease = (sync.component.useCaseHolder.d as ShoppingListUseCases).decreaseCoupon
                val item = decrease.itemMapper.map(coupon, ShoppingListOrigin.Brochure)
                decrease.tracker.trackAction(
                    BrochureScreen,
                    TrackingAction.ShoppingListQuantityDecrease,
                    decrease.paramsMapper.toParams(item)
                )
            }
            1 -> {
                val increase = (sync.component.useCaseHolder.d as ShoppingListUseCases).increaseCoupon
                val item = increase.itemMapper.map(coupon, ShoppingListOrigin.Brochure)
                increase.tracker.trackAction(
                    BrochureScreen,
                    TrackingAction.ShoppingListQuantityIncrease,
                    increase.paramsMapper.toParams(item)
                )
            }
            2 -> {
                val remove = (sync.component.useCaseHolder.d as ShoppingListUseCases).removeCoupon
                val item = remove.itemMapper.map(coupon, ShoppingListOrigin.Brochure)
                remove.tracker.trackAction(
                    BrochureScreen,
                    TrackingAction.ShoppingListRemove,
                    remove.paramsMapper.toParams(item)
                )
            }
            else -> {
                val add = (sync.component.useCaseHolder.d as ShoppingListUseCases).addCoupon
                val item = add.itemMapper.map(coupon, ShoppingListOrigin.Brochure)
                add.tracker.trackAction(
                    BrochureScreen,
                    TrackingAction.ShoppingListAdd,
                    add.paramsMapper.toParams(item)
                )
                // After the tracking action, add sends a second, analytics event built from the
                // same mapped item.
                add.eventTracker.trackEvent(
                    AnalyticsEvent.EventShoppingListAdd,
                    add.eventParamsMapper.toEventParams(item)
                )
            }
        }
    }
}
