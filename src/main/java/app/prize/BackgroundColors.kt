/*
 * Holds a start and an end colour as plain, unchecked strings.
 */
package app.prize

data class BackgroundColors(
    val startColor  : String,
    val endColor    : String
)
