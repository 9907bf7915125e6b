/*
 * Combines a background colour pair with a font colour string.
 */
package app.prize

data class Style(
    val backgroundColors    : BackgroundColors,
    val fontColor           : String
)
