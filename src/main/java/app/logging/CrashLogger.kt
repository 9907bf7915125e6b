/*
 * Filters log messages by a global level and fans them out to the writers. The convenience
 * overloads only fix the level, and their tag stays empty.
 */
package app.logging

/**
 * The app's logger: hands each message at or above [level] to every writer in [writers] that
 * accepts it. LoggingInitializer sets the level and puts the Crashlytics writer first.
 */
object CrashLogger {
    /**
     * Volatile, so a level set on one thread is seen by every logging thread.
     */
    @Volatile
    @JvmStatic
    var level: LogLevel = LogLevel.Verbose

    /**
     * By default, the Android writer alone.
     */
    @Volatile
    @JvmStatic
    var writers: List<Logger> = listOf(AndroidLogger())

    @JvmStatic
    @JvmOverloads
    fun log(level: LogLevel, message: String, throwable: Throwable? = null, tag: String = "") {
        // Compares by enum order: with level set to Warn, Info and Debug messages stop here.
        if (level < this.level) return
        writers.forEach { if (it.isLoggable(tag, level)) it.log(level, message, tag, throwable) }
    }

    @JvmStatic
    @JvmOverloads
    fun log(message: String, throwable: Throwable? = null) = log(LogLevel.Info, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun logError(message: String, throwable: Throwable? = null) = log(LogLevel.Error, message, throwable)

    /**
     * Always logs at Error, and the throwable is required.
     */
    @JvmStatic
    fun recordException(message: String, throwable: Throwable) = log(LogLevel.Error, message, throwable)
}

/** Logs an error through [CrashLogger]. */
fun logError(message: String, throwable: Throwable? = null) = CrashLogger.logError(message, throwable)
