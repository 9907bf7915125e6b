/*
 * Holds mutable drawing state for one HazeArea: a render node, current and last bounds, offsets,
 * tint, shape and flags. needsUpdate starts true, so the first HazeLayerProvider call rebuilds the
 * outlines through ServiceContainer.updatePaths.
 */
package app.haze

import android.graphics.RenderNode

/**
 * @param area The area that this layer is responsible for.
 */
internal class HazeLayer(
    val area: HazeArea,
    val blurOutline: P0.K_2,
    val tintOutline: P0.K_2,
) {
    /**
     * android.graphics.RenderNode exists only from API 29.
     */
    val renderNode: RenderNode = S0.g_2.B()
    var bounds: O0.d_2 = O0.d_2.e
    var lastBounds: O0.d_2 = O0.d_2.e
    var offsetX: Float = 0f
    var offsetY: Float = 0f

    var tint: Long = P0.t_2.k
    var shape: P0.T_2 = P0.N_2.a

    var visible: Boolean = true
    var needsUpdate: Boolean = true
    var needsRedraw: Boolean = true
}
