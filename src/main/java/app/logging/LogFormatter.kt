package app.logging

// Shared message formatter of the log writers; messages are written as given.
object LogFormatter
