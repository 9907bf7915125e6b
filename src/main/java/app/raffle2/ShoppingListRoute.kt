/*
 * Names the ShoppingList destination. The fixed SerialName keeps its serialized route stable
 * whatever the object's package.
 */
package app.raffle2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Route with no arguments; every instance is equal to every other, so INSTANCE stands for all.
 */
@Serializable
@SerialName("de.tellanex.app.main.view.MainRoutes.ShoppingList")
data object ShoppingListRoute {
    override fun toString(): String = "ShoppingList"
}
