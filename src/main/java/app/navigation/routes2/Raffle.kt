/*
 * Serializable navigation route identified by a raffle ID, encoded under a fixed serial name.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.tellanex.core.presentation.navigation.Routes.Raffle")
data class Raffle(
    val raffleId: String,
) {
    companion object
}
