/*
 * Each call starts a new named background thread and returns a Handler bound to its looper.
 */
package app.diagnostics

import android.os.Handler
import android.os.HandlerThread

internal object LeakHandlerProvider : () -> Handler {
    override fun invoke(): Handler =
        HandlerThread("plumber-android-leaks")
            .apply { start() }
            .let { Handler(it.looper) }
}
