/*
 * Serializable value carrying one raffle UUID string, which kotlinx.serialization can encode and
 * decode.
 */
package app.navigation.routes2

import kotlinx.serialization.Serializable

@Serializable
data class RedeemGuide(
    val raffleUuid: String,
)
