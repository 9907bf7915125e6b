package analytics

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import selection.ShoppingListAction
import app.tracking.PageKey
import java.util.LinkedHashMap

class ActionTrackingCoroutine(val tracker: AnalyticsTracker, val page: PageKey, val action: ShoppingListAction, val contextData: Map<String, Any?>) {

    suspend operator fun invoke() {
        var eventData = tracker.contextProvider.getBounds()
        // Each plus lets later maps override earlier keys, so contextData beats event.content,
        // which beats page config, which beats bounds.
        eventData = eventData.plus(tracker.config.toStringMap(page)) as LinkedHashMap<String, Any>
        eventData = eventData.plus(mapOf("event.content" to action.value)) as LinkedHashMap<String, Any>
        eventData = eventData.plus(contextData) as LinkedHashMap<String, Any>
        // Every value becomes a string before logging and dispatch.
        val md = with(tracker) { eventData.toStringMap() }
        val logger = K3.g_2.c
        val message = "trackAction(page=$page, action=$action, contextData=$md)"
        if ((logger.b as K3.d_2).a <= K3.h.Debug) {
            logger.F(K3.h.Debug, AnalyticsTracker.TAG, message, null)
        }
        // A null action value is sent as an empty string, not null.
        val data = hashMapOf<String, Any?>("action" to (action.value ?: ""), "contextdata" to md)
        // This is dispatched to MobileCore as an Analytics Track event.
        Event.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent", null).setEventData(data).build().run {
            MobileCore.dispatchEvent(this)
        }
    }
}
