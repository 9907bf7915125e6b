/*
 * Merges context bounds, page config, the event name and caller context data into one map. It
 * turns every value into a string, logs the map, then dispatches it to MobileCore as a generic
 * track event.
 */
package analytics

import co.touchlab.kermit.Logger
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import app.events.AnalyticsEvent
import app.tracking.PageKey
import java.util.LinkedHashMap

class StateTrackingCoroutine(val tracker: AnalyticsTracker, val page: PageKey, val event: AnalyticsEvent?, val contextData: Map<String, Any?>) {

    suspend operator fun invoke() {
        var eventData = tracker.contextProvider.getBounds()
        eventData = eventData.plus(tracker.config.toStringMap(page)) as LinkedHashMap<String, Any>
        // A missing event still yields "event.content" = "", which survives the null filter unless
        // contextData overrides that key.
        eventData = eventData.plus(mapOf("event.content" to (event?.eventName ?: ""))) as LinkedHashMap<String, Any>
        // Nulls are filtered only after merging, so a null in contextData removes that key
        // entirely.
        eventData = eventData.plus(contextData).filterValues { it != null } as LinkedHashMap<String, Any>
        val md = with(tracker) { eventData.toStringMap() }
        val message = "trackState(page=$page, event=$event, contextData=$md)"
        Logger.d(message, tag = AnalyticsTracker.TAG)
        val data = hashMapOf<String, Any?>("state" to (page.key ?: ""), "contextdata" to md)
        Event.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent", null).setEventData(data).build().run {
            MobileCore.dispatchEvent(this)
        }
    }
}
