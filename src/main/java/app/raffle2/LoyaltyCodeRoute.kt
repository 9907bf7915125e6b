/*
 * Names the LoyaltyCode destination. The fixed SerialName, not the object's package, decides the
 * serialized route, and toString returns the short name.
 */
package app.raffle2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Route with no arguments; equality is by type only, so INSTANCE is the only value needed.
 */
@Serializable
@SerialName("de.tellanex.app.main.view.MainRoutes.LoyaltyCode")
data object LoyaltyCodeRoute {
    override fun toString(): String = "LoyaltyCode"
}
