/*
 * Merges context bounds, page config, the action value and caller context data into one map. It
 * turns every value into a string, logs the map, then dispatches it to MobileCore as a generic
 * track event.
 */
package analytics

import co.touchlab.kermit.Logger
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import app.actions.TrackingAction
import app.tracking.PageKey
import java.util.LinkedHashMap

class ActionTrackingCoroutine(val tracker: AnalyticsTracker, val page: PageKey, val action: TrackingAction, val contextData: Map<String, Any?>) {

    suspend operator fun invoke() {
        var eventData = tracker.contextProvider.getBounds()
        eventData = eventData.plus(tracker.config.toStringMap(page)) as LinkedHashMap<String, Any>
        eventData = eventData.plus(mapOf("event.content" to action.value)) as LinkedHashMap<String, Any>
        // Later maps win on shared keys, and nulls are dropped only after merging, so a null in
        // contextData deletes that key: {"a" to 1} plus {"a" to null} leaves no "a".
        eventData = eventData.plus(contextData).filterValues { it != null } as LinkedHashMap<String, Any>
        val md = with(tracker) { eventData.toStringMap() }
        val message = "trackAction(page=$page, action=$action, contextData=$md)"
        Logger.d(message, tag = AnalyticsTracker.TAG)
        val data = hashMapOf<String, Any?>("action" to (action.value ?: ""), "contextdata" to md)
        Event.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent", null).setEventData(data).build().run {
            MobileCore.dispatchEvent(this)
        }
    }
}
