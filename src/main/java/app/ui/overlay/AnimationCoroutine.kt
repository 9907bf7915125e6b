/*
 * Wires drag handling for an overlay. invoke builds an OffsetListener and a DragOffsetHandler that
 * share offsetState, bundles them with default decay, velocity and bounds settings into a
 * FlingConfig, and runs that config through ParcelComposeUtils.runInContext in the given scope.
 */
package app.ui.overlay

import listeners.OffsetListener
import gestures.BoundsOption
import gestures.ClampedVelocity
import gestures.DecayMode
import gestures.FlingConfig
import gestures.FlingDefaults
import gestures.ListMapper
import pointer.DensityProvider
import app.util.ParcelComposeUtils
import states.ObservableCell
import states.ObservableValue

class AnimationCoroutine(
    private val density: ContentScope,
    private val offsetState: ObservableValue<Any?>,
    private val sizeState: ObservableCell<Any?>,
    private val maxWidth: Float,
    private val maxHeightState: ObservableCell<Any?>,
    private val maxHeight: Float,
) {
    suspend operator fun invoke(scope: DensityProvider) {
        val listener = OffsetListener(1, density, offsetState)
        // The handler gets the same offsetState passed to the listener, so each offset it writes
        // shows up in that shared state.
        val handler = DragOffsetHandler(offsetState, scope, sizeState, maxWidth, maxHeightState, maxHeight)
        val threshold = FlingDefaults.threshold
        val decay = DecayMode.DEFAULT
        val defaultBounds = BoundsOption.DEFAULT
        val velocity = ClampedVelocity(0, decay)
        val mapper = ListMapper(listener, 0)
        val alternateBounds = BoundsOption.ALTERNATE
        ParcelComposeUtils.runInContext(scope, FlingConfig(alternateBounds, null, velocity, handler, defaultBounds, mapper, null))
    }
}
