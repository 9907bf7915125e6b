/*
 * Starts a coroutine in a new MainScope and returns at once, before the leakCanaryEnabled setting
 * has been read. When the first value of that setting is true, the coroutine logs a Debug message
 * through CrashLogger and gets the Application. When it is false, nothing happens.
 */
package de.tellanex.app.initializer

import app.logging.CrashLogger
import app.logging.LogLevel
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import de.tellanex.core.data.common.android.initializer.SimpleInitializer
import di.AppComponent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.hilt.EntryPoints

class LeakCanaryInitializer :
    SimpleInitializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {

        val entryPoint = EntryPoints.get(context, LeakCanaryComponent::class.java)

        MainScope().launch {

            val loggingEnabled = (entryPoint as AppComponent).settingsRepository().leakCanaryEnabled.first()

            // A disabled flag ends the coroutine before anything is logged.
            if (!loggingEnabled) return@launch

            val logger = CrashLogger

            val severity = LogLevel.Debug
            // Logs only when the logger's configured level is at or below Debug in LogLevel's
            // ordering.
            if (logger.level.compareTo(severity) <= 0) {
                logger.log(severity, "Installing LeakCanary", null, "")
            }

            val application = context.applicationContext as Application
        }
    }


    interface LeakCanaryComponent

}
