package app.web

import collections.Bundle2
import util.emptyBundle2

data class Url(
  val url: String,
  val additionalHttpHeaders: Bundle2,
) : WebRequest {
  /**
   * Convenience constructor for a URL with no extra HTTP headers.
   */
  constructor(url: String) : this(url, emptyBundle2())
}
