/*
 * True only when the kind is exactly "preview", compared case-sensitively.
 */
package environment

import config.ConfigSource

val ConfigSource.isPreview: Boolean get() = kind == "preview"
