/*
 * Serializable value carrying a single prize UUID string, which kotlinx.serialization can encode
 * and decode.
 */
package app.navigation.routes2

import kotlinx.serialization.Serializable

@Serializable
data class PrizeDetail(
    val prizeUuid: String,
)
