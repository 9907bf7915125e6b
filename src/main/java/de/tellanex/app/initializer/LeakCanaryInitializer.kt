package de.tellanex.app.initializer

import K3.d_2
import K3.g_2
import K3.h
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import de.tellanex.core.data.common.android.initializer.SimpleInitializer
import di.AppComponent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.raffle.ui2.A_2

class LeakCanaryInitializer :
    SimpleInitializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {

        val entryPoint = A_2.c(context, LeakCanaryComponent::class.java)

        // Reading the flag runs on the main scope and does not block startup.
        MainScope().launch {

            val loggingEnabled = (entryPoint as AppComponent).settingsRepository().leakCanaryEnabled.first()

            // With the setting off, the log message is skipped and the application reference is
            // never taken.
            if (!loggingEnabled) return@launch

            val logger = g_2.c

            val severity = h.Debug
            // The message is emitted only when the configured minimum severity is at or below
            // Debug.
            if ((logger.b as d_2).a.compareTo(severity) <= 0) {
                logger.F(severity, "", "Installing LeakCanary", null)
            }

            val application = context.applicationContext as Application
        }
    }


    interface LeakCanaryComponent

}
