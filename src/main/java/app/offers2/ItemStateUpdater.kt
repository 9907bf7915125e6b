/*
 * Acts as a layout callback: each call writes the given coordinates into the animated shopping
 * list item state's target coordinates, whatever kind is.
 */
package app.offers2

import androidx.compose.ui.layout.LayoutCoordinates
import core.ui.animation.ShoppingListItemState

class ItemStateUpdater(
    val animatedState: ShoppingListItemState,
    val kind: Int,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> animatedState.targetCoordinates.value = coordinates
            else -> animatedState.targetCoordinates.value = coordinates
        }
    }
}
