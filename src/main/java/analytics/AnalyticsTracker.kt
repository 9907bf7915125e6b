package analytics

import app.actions.TrackingAction
import app.events.AnalyticsEvent
import app.tracking.PageKey
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.Tracker as TrackerApi
import config.AnalyticsConfig
import java.util.LinkedHashMap

class AnalyticsTracker(scope: CoroutineScope, val contextProvider: ContextProvider, val config: AnalyticsConfig) : TrackerApi {
    private val scope: CoroutineScope


    init {
        this.scope = scope
    }

    override fun setEnabled(enabled: Boolean) {
        // Opt-in or opt-out is pushed to MobileCore's global configuration before the local flag
        // changes.
        val status = if (enabled) MobilePrivacyStatus.OPT_IN else MobilePrivacyStatus.OPT_OUT
        MobileCore.updateConfiguration(hashMapOf<String, Any>("global.privacy" to status.value))
        this.enabled = enabled
    }

    /**
     * Starts false until setEnabled is called.
     */
    private var enabled = false

    override fun isEnabled() = enabled

    /** A page shown, with the event it stands for, if any; sent to MobileCore on the tracker's scope. */
    fun trackState(page: PageKey, event: AnalyticsEvent? = null, contextData: Map<String, Any?> = emptyMap()) {
        scope.launch { StateTrackingCoroutine(this@AnalyticsTracker, page, event, contextData)() }
    }

    /** A user's action on a page; sent to MobileCore on the tracker's scope. */
    fun trackAction(page: PageKey, action: TrackingAction, contextData: Map<String, Any?>) {
        scope.launch { ActionTrackingCoroutine(this@AnalyticsTracker, page, action, contextData)() }
    }

    // Converts every value to its string form, keeping the keys.
    fun LinkedHashMap<String, Any>.toStringMap(): Map<String, String> {
        return mapValues { it.value.toString() }
    }

    companion object {
        /**
         * Falls back to an empty tag when the class has no simple name.
         */
        val TAG = AnalyticsTracker::class.simpleName ?: ""

    }
}
