/*
 * A Jetpack Startup initializer that runs after the initializers it lists. It blocks its caller
 * while it waits for the settings repository to become ready. It then increments the stored
 * app-start count and calls EntitlementSyncer.refreshIfStale.
 */
package de.tellanex.app.initializer

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.startup.Initializer
import de.tellanex.core.auth.initializer.AuthInitializer
import de.tellanex.core.data.consent.android.UsercentricsInitializer
import de.tellanex.core.data.logging.android.LoggingInitializer
import de.tellanex.core.tracker.AnalyticsInitializer
import di.AppComponent
import app.entitlement.sync.EntitlementSyncer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import app.settings.AppPreferences
import settings.IncrementAppStartCount
import dagger.hilt.EntryPoints

class AppInitializer : Initializer<Unit> {

    /**
     * Startup runs the create of each of these initializers before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        UncaughtExceptionHandlerInitializer::class.java,
        FirebaseAppCheckInitializer::class.java,
        LoggingInitializer::class.java,
        AnalyticsInitializer::class.java,
        LeakCanaryInitializer::class.java,
        UsercentricsInitializer::class.java,
        AuthInitializer::class.java
    )

    override fun create(context: Context) {

        val entryPoint = EntryPoints.get(context, AppInitializerComponent::class.java)

        // runBlocking holds the thread that called create until every suspending step below has
        // finished.
        runBlocking {
            // The entry point object must also implement AppComponent; otherwise this cast throws.
            val component = entryPoint as AppComponent

            // Suspends until isReady emits its first value, so the start count is read only after
            // that.
            component.settingsRepository().isReady.first()

            val settings = component.settingsRepository()
            val currentStarts = component.settingsRepository().appStartCount.firstOrNull()

            // A missing count gives 1; a stored 4 gives 5.
            val nextStarts = (currentStarts ?: 0) + 1

            val dataStore = AppPreferences.getDataStore3(settings.storage.context)
            dataStore.edit(IncrementAppStartCount(nextStarts, null))

            // Runs only after the new count has been passed to the DataStore edit.
            EntitlementSyncer(component.settingsRepository()).refreshIfStale()
        }
    }

    interface AppInitializerComponent
}
