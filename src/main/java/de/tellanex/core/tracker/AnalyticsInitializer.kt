/*
 * Switches analytics trackers on at app startup through androidx.startup, after the logging, Adobe
 * and Adjust initializers have run. It obtains the config and every tracker from the Hilt
 * singleton component through an entry point. It enables the Adobe, crashlytics and Firebase
 * analytics frameworks unconditionally, and the sandbox framework only when the config is a
 * sandbox, logging each change. The Adjust tracker is instead set from the first marketing consent
 * value, which is read while blocking the startup thread.
 */
package de.tellanex.core.tracker

import adjust.AdjustFramework
import analytics.AnalyticsTracker as AdobeFramework
import android.content.Context
import androidx.startup.Initializer
import co.touchlab.kermit.Logger
import config.AnalyticsConfig
import config.ConsentSettings
import consent.ConsentCategory
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tellanex.core.data.logging.android.LoggingInitializer
import de.tellanex.core.tracker.framework.adjust.AdjustInitializer
import de.tellanex.core.tracker.framework.adobe.AdobeInitializer
import environment.isSandbox
import firebase.FirebaseAnalyticsFramework
import firebase.TrackerFramework
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import tracking.Tracker

class AnalyticsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val entryPoint = EntryPoints.get(
            context, AnalyticsEntryPoint::class.java,
        )
        val config = entryPoint.analyticsConfig

        val trackers = setOf<Tracker>(
            entryPoint.adobeFramework,
            entryPoint.crashlyticsFramework,
            entryPoint.firebaseAnalyticsFramework,
        )

        // Stays empty outside sandbox, so the union below adds nothing in production.
        val sandboxTrackers = if (config.isSandbox) setOf<Tracker>(entryPoint.sandboxFramework) else emptySet()

        // The set union drops duplicates, so a tracker instance present in both sets is enabled
        // and logged once.
        for (tracker in trackers + sandboxTrackers) {
            tracker.isEnabled = true
            logEnabledChange(tracker, enabled = true)
        }

        // Consent-dependent trackers stay untouched until a consent value is known
        runBlocking {
            val adTrackers = setOf<Tracker>(entryPoint.adjustFramework)
            for (tracker in adTrackers) {
                val consentSettings = entryPoint.consentSettings
                when (ConsentCategory.Marketing) {
                    // firstOrNull suspends until the flow emits its first value or completes. If
                    // the flow completes empty, let is skipped and nothing is logged.
                    ConsentCategory.Marketing -> consentSettings.marketingConsent.firstOrNull()?.let { enabled ->
                        tracker.isEnabled = enabled
                        logEnabledChange(tracker, enabled)
                    }
                }
            }
        }
    }

    /**
     * androidx.startup runs these before create, so the Adobe and Adjust SDKs are configured
     * before their trackers are toggled.
     */
    override fun dependencies() = listOf(
        LoggingInitializer::class.java,
        AdobeInitializer::class.java,
        AdjustInitializer::class.java,
    )

    /**
     * Lets this initializer, which Hilt does not construct, pull singleton-scoped bindings from
     * the application context.
     */
    @EntryPoint @InstallIn(SingletonComponent::class)
    interface AnalyticsEntryPoint {
        val analyticsConfig: AnalyticsConfig
        val adobeFramework: AdobeFramework
        val crashlyticsFramework: TrackerFramework
        val firebaseAnalyticsFramework: FirebaseAnalyticsFramework
        val sandboxFramework: TrackerFramework
        val adjustFramework: AdjustFramework
        val consentSettings: ConsentSettings
    }

    private companion object {
        fun logEnabledChange(tracker: Tracker, enabled: Boolean) {
            val action = if (enabled) "Enabling" else "Disabling"

            // For example, enabled false on an AdjustFramework logs Disabling AdjustFramework.
            Logger.d("$action ${tracker::class.simpleName}")
        }
    }
}
