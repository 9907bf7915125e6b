/*
 * OverlayState keeps the latest layout coordinates of the offers grid as observable Compose state;
 * Overlay takes that state and draws nothing for it.
 */
package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates

/** Bounds of the offers grid, so content can be drawn above it (the hint overlay of an offer tile). */
class OverlayState {
    /**
     * Held in mutableStateOf, so any composable that reads it recomposes after a new layout. It is
     * null until the first onLayout call, and the private setter leaves onLayout as the only
     * writer.
     */
    var coordinates: LayoutCoordinates? by mutableStateOf(null)
        private set

    fun onLayout(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
    }
}

/** Draws the overlay content; the offers grid shows none. */
@Composable
fun Overlay(state: OverlayState) {}
