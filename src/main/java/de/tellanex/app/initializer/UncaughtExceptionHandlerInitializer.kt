/*
 * Installs a ForwardingExceptionHandler as the default handler for uncaught exceptions.
 */
package de.tellanex.app.initializer

import android.content.Context
import androidx.startup.Initializer
import crash.ForwardingExceptionHandler
import de.tellanex.core.data.common.android.initializer.SimpleInitializer

class UncaughtExceptionHandlerInitializer :
    SimpleInitializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        // The argument is evaluated first, so the current default handler is captured before it is
        // replaced and goes to the new handler.
        Thread.setDefaultUncaughtExceptionHandler(
            ForwardingExceptionHandler(
                Thread.getDefaultUncaughtExceptionHandler(),
                0
            )
        )
    }
}
