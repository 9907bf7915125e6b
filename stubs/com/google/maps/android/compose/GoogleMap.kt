// Stand-in for maps-compose (the map is a device-side service; the served maps-compose needs a
// Compose BOM the registry lacks): a plain map area that keeps the camera position and lists the
// markers placed in it, each by its title at its position.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    /**
     * Only code changes it here, whereas in maps-compose it also follows the user's pans and
     * zooms.
     */
    var position: CameraPosition by mutableStateOf(position)
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(position: LatLng = LatLng(0.0, 0.0)): MarkerState = remember { MarkerState(position) }

data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

private val LocalMapCamera = staticCompositionLocalOf<CameraPositionState?> { null }

/** The map area: its content (the markers) inside, described by the camera's target. */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    uiSettings: MapUiSettings = MapUiSettings(),
    content: @Composable () -> Unit = {},
) {
    // uiSettings is ignored, whereas maps-compose applies it to the map's controls and gestures.
    val target = cameraPositionState.position.target
    Box(
        modifier
            .background(Color(0xFFDDE8D0))
            .semantics { contentDescription = "Karte ${target.latitude}, ${target.longitude}" },
    ) {
        Column(Modifier.padding(8.dp)) {
            CompositionLocalProvider(LocalMapCamera provides cameraPositionState, content = content)
        }
    }
}

/** A marker: its title, described by its position. */
@Composable
fun Marker(state: MarkerState = rememberMarkerState(), title: String? = null, snippet: String? = null) {
    checkNotNull(LocalMapCamera.current) { "Marker outside a GoogleMap" }
    // Title and snippet show at once as text, whereas maps-compose shows them in an info window
    // when the marker is tapped.
    Text(
        listOfNotNull(title, snippet).joinToString(" – "),
        modifier = Modifier.semantics { contentDescription = "Markierung ${state.position.latitude}, ${state.position.longitude}" },
    )
}
