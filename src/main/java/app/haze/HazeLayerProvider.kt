/*
 * Lazily supplies one of a layer's two outlines, matching the outline parameter of
 * HazeDrawing.drawHazeShape. Before returning it, the provider rebuilds the layer's paths from the
 * draw scope's layout direction and density value while needsUpdate is set.
 */
package app.haze

import blur.ServiceContainer
import h1.G_2

internal class HazeLayerProvider(
    private val owner: ServiceContainer,
    private val layer: HazeLayer,
    private val drawScope: G_2,
    private val kind: Int
) : () -> P0.K_2 {

    override fun invoke(): P0.K_2 {
        // The branches differ only in the outline they return: kind 0 gives tintOutline, and any
        // other kind, not just 1, gives blurOutline.
        return when (kind) {
            0 -> {
                val layoutDirection = drawScope.getLayoutDirection()
                val density = drawScope.a.b.G()
                // The rebuild runs before the outline is read, so a layer flagged for update never
                // hands out its old path.
                if (layer.needsUpdate) {
                    ServiceContainer.updatePaths(layer, layoutDirection, density)
                }
                layer.tintOutline
            }
            else -> {
                val layoutDirection = drawScope.getLayoutDirection()
                val density = drawScope.a.b.G()
                if (layer.needsUpdate) {
                    ServiceContainer.updatePaths(layer, layoutDirection, density)
                }
                layer.blurOutline
            }
        }
    }
}
