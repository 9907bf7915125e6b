package app.offers

/** An offer's reduction: the price before it, in cents, and the share taken off (0.25 is 25 %). */
data class Discount(
    val oldPrice: Int,
    val ratio: Double,
)
