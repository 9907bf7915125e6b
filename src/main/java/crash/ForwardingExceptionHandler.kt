/*
 * An UncaughtExceptionHandler meant to wrap the handler already in place, so that CrashLogger
 * records each crash before normal crash handling runs.
 */
package crash

import app.logging.CrashLogger
import app.logging.LogLevel

/** Logs an uncaught exception, then hands it to the handler installed before. */
class ForwardingExceptionHandler(
    private val previous: Thread.UncaughtExceptionHandler?,
    private val kind: Int,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        CrashLogger.log(LogLevel.Assert, "Uncaught exception in thread ${thread.name}", throwable)
        // Logging comes first because the forwarded handler, such as the platform default, usually
        // ends the process. With no previous handler, the exception stops here after being logged.
        previous?.uncaughtException(thread, throwable)
    }
}
