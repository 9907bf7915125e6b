/*
 * Defines the account-balance navigation route as a serializable singleton with a fixed serial
 * name.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Argument-free singleton route; any two instances are equal, and hashCode and toString are
 * constants.
 */
@Serializable
@SerialName("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.AccountBalance")
data object AccountBalanceRoute {
    /**
     * Only the display string is short; serialization uses the SerialName.
     */
    override fun toString(): String = "AccountBalance"
}
