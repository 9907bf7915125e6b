/*
 * A WebRequest for a URL with extra HTTP headers, which are empty when the one-argument
 * constructor is used.
 */
package app.web

data class Url(
  val url: String,
  val additionalHttpHeaders: Map<String, String>,
) : WebRequest {
  constructor(url: String) : this(url, emptyMap())
}
