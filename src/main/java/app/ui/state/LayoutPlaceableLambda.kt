/*
 * Places the captured placeable at the layout's top-left origin. Every kind value leads to the
 * same placement.
 */
package app.ui.state

import androidx.compose.ui.layout.Placeable

class LayoutPlaceableLambda(
    private val contentPlaceable: Placeable,
    private val kind: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        when (kind) {
            0, 1 -> with(layout) { contentPlaceable.place(0, 0) }
            else -> with(layout) { contentPlaceable.place(0, 0) }
        }
    }
}
