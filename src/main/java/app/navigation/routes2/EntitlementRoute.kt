/*
 * Defines the entitlement navigation route as a serializable singleton.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Argument-free singleton route; equal by type, constant hashCode and string.
 */
@Serializable
@SerialName("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.Entitlement")
data object EntitlementRoute {
    /**
     * Shortens the display string; serialization keeps the SerialName.
     */
    override fun toString(): String = "Entitlement"
}
