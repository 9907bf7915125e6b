/*
 * Names the Code destination. Its SerialName pins the serialized route, so moving or renaming the
 * object leaves that route unchanged.
 */
package app.raffle2

import app.lang.Legacy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Route with no arguments; every instance is equal to every other, so INSTANCE stands for all.
 */
@Legacy
@Serializable
@SerialName("de.tellanex.app.main.view.MainRoutes.Code")
data object CodeRoute {
    override fun toString(): String = "Code"
}
