/*
 * Raffle prize counts and an optional corner image URL, defaulting to zero and null.
 */
package app.auth4

data class RaffleState(
    val activatedCountPrize: Int = 0,
    val totalCountPrize: Int = 0,
    val topRightCornerImageUrl: String? = null,
)
