package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

// Writes log messages and throwables to Firebase Crashlytics.
class CrashlyticsLogWriter(private val analytics: FirebaseCrashlytics) : Logger() {
  // Debug and verbose messages are not written to Crashlytics.
  override fun isLoggable(
    tag: String,
    logLevel: LogLevel,
  ): Boolean = logLevel != LogLevel.Debug && logLevel != LogLevel.Verbose

  override fun log(
    level: LogLevel,
    message: String,
    tag: String,
    throwable: Throwable?,
  ) {
    // An Exception from Crashlytics is caught and sent to logcat instead of reaching the caller.
    try {
      val tagLabel = if (tag.isNotEmpty()) "($tag) " else ""
      // The level is uppercased and the tag, if present, goes in parentheses before the message.
      val crashMessage = "${level.toString().uppercase()} $tagLabel$message"
      analytics.log(crashMessage)
      // The throwable is recorded as a separate exception after its message is logged.
      if (throwable != null) analytics.recordException(throwable)
    } catch (tr: Exception) {
      Log.e("CrashlyticsLogWriter", "Couldn't log to FirebaseCrashlytics", tr)
    }
  }
}
