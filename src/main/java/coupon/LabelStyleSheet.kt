/*
 * Background and font colors for styling one label's text.
 */
package coupon

data class LabelStyleSheet(
    val backgroundColor: String,
    val fontColor: String,
)
