/*
 * Pairs a button's background color with its font color, both strings.
 */
package app.prize

data class ButtonStyle(
	val color: String,
	val fontColor: String
)
