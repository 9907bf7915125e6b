/*
 * Pairs an integer price with a discount that may be absent.
 */
package app.offers

data class Meta(
    val price: Int,
    val discount: Discount?
)
