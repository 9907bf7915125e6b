/*
 * Names the Benefits destination for type-safe navigation. The fixed SerialName keeps its
 * serialized route independent of this package.
 */
package app.raffle2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Route with no arguments; all instances compare equal, so the shared INSTANCE is the only one
 * needed.
 */
@Serializable
@SerialName("de.tellanex.app.main.view.MainRoutes.Benefits")
data object BenefitsRoute {
    override fun toString(): String = "Benefits"
}
