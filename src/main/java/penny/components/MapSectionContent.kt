/*
 * Captures a map position, click callback and modifier, so MapSection can later be emitted by
 * invoking this object with no arguments.
 */
package penny.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MapSectionContent(
    private val latitude: Double,
    private val longitude: Double,
    private val onMapClick: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        MapSection(latitude, longitude, onMapClick, modifier)
    }
}
