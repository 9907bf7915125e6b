/*
 * Each LogLevel maps to the matching android.util.Log call, using the overload that takes a
 * throwable only when one is given. Any exception thrown while writing to logcat passes the same
 * arguments to a ConsoleLogWriter, so the message still reaches standard output.
 */
package app.logging

import android.util.Log

// Writes log messages to logcat through android.util.Log.
class AndroidLogger : Logger() {
  /**
   * This refers to the LogFormatter object itself, so the fallback writer is built with that same
   * single instance.
   */
  private val settings: LogFormatter = LogFormatter
  // Used when writing to logcat throws.
  private val fallbackWriter: ConsoleLogWriter = ConsoleLogWriter(settings)

  override fun log(
    level: LogLevel,
    message: String,
    tag: String,
    throwable: Throwable?,
  ) {
    try {
      if (throwable == null) {
        when (level) {
          LogLevel.Verbose -> Log.v(tag, message)
          LogLevel.Debug -> Log.d(tag, message)
          LogLevel.Info -> Log.i(tag, message)
          LogLevel.Warn -> Log.w(tag, message)
          LogLevel.Error -> Log.e(tag, message)
          // Assert is written with Log.wtf.
          LogLevel.Assert -> Log.wtf(tag, message)
        }
      } else {
        when (level) {
          LogLevel.Verbose -> Log.v(tag, message, throwable)
          LogLevel.Debug -> Log.d(tag, message, throwable)
          LogLevel.Info -> Log.i(tag, message, throwable)
          LogLevel.Warn -> Log.w(tag, message, throwable)
          LogLevel.Error -> Log.e(tag, message, throwable)
          LogLevel.Assert -> Log.wtf(tag, message, throwable)
        }
      }
    } catch (tr: Exception) {
      // Fall back to printing the message to standard output.
      fallbackWriter.log(level, message, tag, throwable)
    }
  }
}
