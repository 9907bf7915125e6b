/*
 * Configures the Adobe mobile SDK at app startup. It binds MobileCore to the application and sets
 * logLevel. It then dispatches a configuration event carrying an app id chosen by the sandbox
 * flag, registers six extensions, and adds activity lifecycle callbacks. Any exception along the
 * way goes to CrashLogger instead of failing startup. Steps after the one that threw are skipped.
 */
package de.tellanex.core.tracker.framework.adobe

import analytics.LifecycleCallbacks
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.internal.AssuranceExtension
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import config.AnalyticsConfig
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tellanex.core.data.common.android.initializer.SimpleInitializer
import diagnostics.logLevel
import environment.isSandbox
import app.logging.CrashLogger

class AdobeInitializer : SimpleInitializer<Unit> {
    override fun create(context: Context) {
        val entryPoint = EntryPoints.get(
            context, AdobeEntryPoint::class.java,
        )

        // Without an Application, setup stops before MobileCore is touched.
        val application = context.applicationContext as? Application
            ?: return

        try {
            // MobileCore is bound to the application before the event dispatch and extension
            // registration below.
            MobileCore.setApplication(application)

            logLevel = 1

            // The staging id is used whenever the config is a sandbox, otherwise the production
            // id.
            val appId = if (entryPoint.analyticsConfig.isSandbox) {
                "YOUR_ADOBE_APP_ID_STAGING"
            } else {
                "YOUR_ADOBE_APP_ID"
            }

            // The configuration event type and request-content source, together with config.appId
            // in the data map, form the SDK's request to configure itself by app id.
            val event = Event.Builder(
                "Configure with AppID",
                "com.adobe.eventType.configuration",
                "com.adobe.eventSource.requestContent",
            ).run {
                setEventData(hashMapOf<String, Any>("config.appId" to appId))
                build()
            }

            MobileCore.dispatchEvent(event)

            // The trailing lambda is the registration completion callback and is empty, so nothing
            // further runs once the extensions are registered.
            MobileCore.registerExtensions(
                listOf(
                    AnalyticsExtension::class.java,
                    AssuranceExtension::class.java,
                    IdentityExtension::class.java,
                    LifecycleExtension::class.java,
                    SignalExtension::class.java,
                    UserProfileExtension::class.java,
                ),
            ) {
            }

            application.registerActivityLifecycleCallbacks(LifecycleCallbacks(0))
        } catch (e: Exception) {
            CrashLogger.recordException("Failed to initialize Adobe SDK", e)
        }
    }

    /**
     * With no dependencies, androidx.startup can run this before AnalyticsInitializer, which lists
     * it.
     */
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    @EntryPoint @InstallIn(SingletonComponent::class)
    interface AdobeEntryPoint {
        val analyticsConfig: AnalyticsConfig
    }
}
