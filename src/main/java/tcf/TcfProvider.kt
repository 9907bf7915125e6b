/*
 * Groups two trackers for the offer-alert switch. Both forward to one shared analytics tracker.
 */
package tcf

import analytics.AnalyticsTracker
import app.tracking.PageKey
import shopping.ShoppingListAction

/** The offer-alert switch's tracking: one tracker for switching on, one for switching off. */
class TcfProvider(tracker: AnalyticsTracker) {
    val offerAlertEnabler = ActionTracker(tracker)
    /**
     * Both instances wrap the same tracker and behave identically; only their names tell the call
     * sites apart.
     */
    val offerAlertDisabler = ActionTracker(tracker)

    /** Sends each action with its page to Adobe. */
    class ActionTracker(private val tracker: AnalyticsTracker) {
        // The screen, action and data pass through unchanged.
        fun track(screen: PageKey, action: ShoppingListAction, data: Map<String, Any?>) = tracker.trackAction(screen, action, data)
    }
}
