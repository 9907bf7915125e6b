/*
 * Optional discount label texts and color strings, each defaulting to null so callers may pass any
 * subset.
 */
package app.catalog.model

internal data class Discount(
    val title1: String? = null,
    val title2: String? = null,
    val value: String? = null,
    val title1TextColor: String? = null,
    val title1BackgroundColor: String? = null,
    val valueTextColor: String? = null,
    val valueBackgroundColor: String? = null
)
