package app.logging

// Prints log messages to standard output as "LEVEL: (tag) message".
class ConsoleLogWriter(val formatter: LogFormatter) : Logger() {
  /**
   * An empty tag adds nothing, so the line reads "LEVEL: message" with one space.
   */
  override fun log(
    level: LogLevel,
    message: String,
    tag: String,
    throwable: Throwable?,
  ) {
    val builder = StringBuilder()
    builder.append("$level:")
    builder.append(" ")
    if (tag.isNotEmpty()) {
      builder.append("($tag)")
      builder.append(" ")
    }
    val text = builder.append(message).toString()
    println(text)
    // The stack trace is printed after the message line.
    throwable?.printStackTrace()
  }
}
