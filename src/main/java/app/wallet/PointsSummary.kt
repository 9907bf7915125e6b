/*
 * Holds three point counts, already formatted as text, as one wallet item.
 */
package app.wallet

data class Data(
    val totalPoints: String,
    val availablePoints: String,
    val blockedPoints: String,
) : WalletItem
