/*
 * Runs at App Startup and, when the config check passes, starts configuration discovery on the
 * singleton SyncHolder. Hilt does not inject App Startup initializers, so the holder comes through
 * an entry point on the application component.
 */
package de.tellanex.core.auth.initializer

import android.content.Context
import androidx.startup.Initializer
import config.ConfigHolder
import config.isEnabled
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import de.tellanex.core.data.common.android.initializer.SimpleInitializer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.sync.SyncHolder

class AuthInitializer : SimpleInitializer<Unit> {

    /**
     * Declaring no dependencies lets App Startup run it without first running any other
     * initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        val entryPoint = EntryPointAccessors.fromApplication(
            context = context,
            entryPoint = AuthEntryPoint::class.java
        )

        if (isEnabled(ConfigHolder())) {
            // MainScope uses the main dispatcher and is never cancelled; create returns before
            // discovery finishes.
            MainScope().launch {
                entryPoint.initInjection().discoverConfiguration()
            }
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AuthEntryPoint {

        fun initInjection(): SyncHolder
    }
}
