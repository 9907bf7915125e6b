package analytics

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import selection.ShoppingListEvent
import app.tracking.PageKey
import java.util.LinkedHashMap

class StateTrackingCoroutine(val tracker: AnalyticsTracker, val page: PageKey, val event: ShoppingListEvent, val contextData: Map<String, Any?>) {

    suspend operator fun invoke() {
        var eventData = tracker.contextProvider.getBounds()
        eventData = eventData.plus(tracker.config.toStringMap(page)) as LinkedHashMap<String, Any>
        // The merge order gives precedence to contextData over event.content, over page config,
        // over bounds.
        eventData = eventData.plus(mapOf("event.content" to event.value)) as LinkedHashMap<String, Any>
        eventData = eventData.plus(contextData) as LinkedHashMap<String, Any>
        // All values are stringified, so the event carries only strings.
        val md = with(tracker) { eventData.toStringMap() }
        val logger = K3.g_2.c
        val message = "trackState(page=$page, event=$event, contextData=$md)"
        if ((logger.b as K3.d_2).a <= K3.h.Debug) {
            logger.F(K3.h.Debug, AnalyticsTracker.TAG, message, null)
        }
        // State is the page key; a null key becomes an empty string.
        val data = hashMapOf<String, Any?>("state" to (page.key ?: ""), "contextdata" to md)
        // It uses the same generic track event type as trackAction, distinguished by "state"
        // instead of "action".
        Event.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent", null).setEventData(data).build().run {
            MobileCore.dispatchEvent(this)
        }
    }
}
