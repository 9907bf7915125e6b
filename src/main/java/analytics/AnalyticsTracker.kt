package analytics

import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import kotlinx.coroutines.CoroutineScope
import tracking.Tracker as TrackerApi
import config.AnalyticsConfig
import com.mineto.digital.msco.util.util.ContextProvider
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
