package tcf

import android.util.Log
import app.tracking.PageKey
import shopping.ShoppingListAction

/** The offer-alert switch's tracking: one tracker for switching on, one for switching off. */
class TcfProvider {
    val offerAlertEnabler = ActionTracker()
    val offerAlertDisabler = ActionTracker()

    /** Logs each action with its page; no analytics service is reached from here. */
    class ActionTracker {
        fun track(screen: PageKey, action: ShoppingListAction, data: Map<String, Any?>) {
            Log.d("Tracking", "$screen: $action $data")
        }
    }
}
