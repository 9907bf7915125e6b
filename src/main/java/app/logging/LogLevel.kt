package app.logging

// Severity of a log message, lowest first.
enum class LogLevel { Verbose, Debug, Info, Warn, Error, Assert }
