/*
 * Handles one drag step. It consumes the pointer change, adds the drag delta to the offset held in
 * offsetState, clamps each axis into a range that starts at zero, and writes the result back as
 * the new offset.
 */
package app.ui.overlay

import packing.FloatPacking
import units.DragSize
import offsets.Logger
import geometry.OffsetUtils
import callbacks.PairCallback
import pointer.DensityProvider
import pointer.PointerChange
import kotlin.jvm.internal.Lambda
import states.ObservableCell
import states.ObservableValue

class DragOffsetHandler(
    private val offsetState: ObservableValue<Any?>,
    private val density: DensityProvider,
    private val sizeState: ObservableCell<Any?>,
    private val maxWidth: Float,
    private val maxHeightState: ObservableCell<Any?>,
    private val maxHeight: Float,
) : Lambda<Any?>(2), PairCallback {
    override fun invoke(input: Any?, dragAmount: Any?): Any? {
        val change = input as PointerChange
        val delta = (dragAmount as OffsetUtils).packed
        change.consume()
        val currentX = OffsetUtils.unpackX((offsetState.value as OffsetUtils).packed)
        val newX = OffsetUtils.unpackX(delta) + currentX
        val currentY = OffsetUtils.unpackY((offsetState.value as OffsetUtils).packed)
        val newY = OffsetUtils.unpackY(delta) + currentY
        val widthRange = (sizeState.value as DragSize).size - maxWidth
        val scope = density
        // The upper limit for x is density times (size minus maxWidth). For example, size 300,
        // maxWidth 100 and density 2 give 400, so a new x of 450 is stored as 400 and -5 as 0.
        val clampedX = FloatPacking.clamp(newX, 0.0f, scope.density() * widthRange)
        val heightRange = (maxHeightState.value as DragSize).size - maxHeight
        val newOffset = Logger.pack(clampedX, FloatPacking.clamp(newY, 0.0f, scope.density() * heightRange))
        offsetState.value = OffsetUtils(newOffset)
        return Unit
    }
}
