/*
 * Pairs a label's title and value text with optional styles.
 */
package coupon

data class Label(
    val title: String,
    val value: String,
    val titleStyle: LabelStyleSheet?,
    val valueStyle: LabelStyleSheet?,
)
