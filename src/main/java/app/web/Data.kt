/*
 * A WebRequest whose payload is the raw string in data.
 */
package app.web

data class Data(val data: String) : WebRequest
