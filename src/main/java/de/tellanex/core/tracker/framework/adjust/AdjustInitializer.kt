/*
 * Starts the Adjust SDK at app startup and declares no startup dependencies of its own. It reads
 * the analytics config from Hilt to choose the sandbox or production environment. It passes an
 * AdjustConfig with the app token and that environment to Adjust.onCreate, then registers activity
 * lifecycle callbacks on the application.
 */
package de.tellanex.core.tracker.framework.adjust

import analytics.LifecycleCallbacks
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import config.AnalyticsConfig
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tellanex.core.data.common.android.initializer.SimpleInitializer
import environment.isSandbox

class AdjustInitializer : SimpleInitializer<Unit> {
    override fun create(context: Context) {
        val entryPoint = EntryPoints.get(
            context, AdjustEntryPoint::class.java,
        )

        // Without an Application, setup stops here, before Adjust.onCreate is called.
        val application = context.applicationContext as? Application
            ?: return

        val environment = if (entryPoint.analyticsConfig.isSandbox) {
            AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        }

        Adjust.onCreate(
            AdjustConfig(
                context,
                "YOUR_ADJUST_APP_TOKEN",
                environment,
            ),
        )

        // Registered only after Adjust.onCreate has run.
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks(1))
    }

    /**
     * With no dependencies, androidx.startup can run this before AnalyticsInitializer, which lists
     * it.
     */
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    @EntryPoint @InstallIn(SingletonComponent::class)
    interface AdjustEntryPoint {
        val analyticsConfig: AnalyticsConfig
    }
}
