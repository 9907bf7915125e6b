/*
 * Optional titles, value, and colours for title1 and value; every field defaults to null.
 */
package app.shopping.ui

data class Discount(
    val title1: String? = null,
    val title2: String? = null,
    val value: String? = null,
    val title1TextColor: String? = null,
    val title1BackgroundColor: String? = null,
    val valueTextColor: String? = null,
    val valueBackgroundColor: String? = null,
)
