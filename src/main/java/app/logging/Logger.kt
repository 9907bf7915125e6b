package app.logging

// Base class for log writers.
abstract class Logger {
  // Writes the message with its level, tag and optional throwable.
  abstract fun log(
    level: LogLevel,
    // the text to log
    message: String,
    tag: String,
    // the throwable to log along with the message, if any
    throwable: Throwable?,
  )

  // Whether a message with this tag and level should be written; every message is by default.
  open fun isLoggable(
    tag: String,
    logLevel: LogLevel,
  ): Boolean = true
}
