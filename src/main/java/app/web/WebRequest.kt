package app.web

/**
 * What a web view loads: a [Url] or inline [Data].
 */
sealed interface WebRequest
