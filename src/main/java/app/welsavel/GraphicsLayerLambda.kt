package app.welsavel

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Reads an animated state; [kind] 0 rotates a graphics layer, any other value yields an offset. */
internal class GraphicsLayerLambda(
    val state: State<*>,
    val kind: Int
) : (Any) -> Any {
    /**
     * The receiver and the state value must match kind. A mismatch throws ClassCastException.
     */
    override operator fun invoke(receiver: Any): Any = when (kind) {
        0 -> {
            (receiver as GraphicsLayerScope).rotationZ = (state.value as Number).toFloat()
            // The layer mutation produces no value, so Unit is returned to satisfy the Any result.
            Unit
        }
        else -> IntOffset(
            (state.value as Offset).x.roundToInt(),
            (state.value as Offset).y.roundToInt()
        )
    }
}
