/*
 * Serializable navigation route carrying a shopping list item ID and a status-bar icon flag,
 * encoded under a fixed serial name.
 */
package app.navigation.routes2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.tellanex.core.presentation.navigation.Routes.ShoppingList.Detail")
data class ShoppingListDetail(
    val itemId: String,
    val hasDarkStatusBarIcons: Boolean = true
) {
    /**
     * Prints the short name Detail, the last segment of the serial name.
     */
    override fun toString(): String =
        "Detail(itemId=$itemId, hasDarkStatusBarIcons=$hasDarkStatusBarIcons)"

    companion object
}
