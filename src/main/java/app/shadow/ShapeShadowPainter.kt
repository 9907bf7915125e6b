/*
 * Draws the content, then paints a shadow band inside the shape over it. The shape is filled with
 * the colour in an offscreen layer, and a copy moved by the offset is erased from that layer; the
 * copy is also blurred when the radius is positive. With an offset of (4, 4) px, the band left
 * behind runs along the top and left edges.
 */
package app.shadow

import app.compose.ComposeColorUtils
import app.compose.FlingConstants
import app.draw.ContentDrawScope
import app.functional.ValueCallback
import app.geometry.ActionRow

class ShapeShadowPainter(
    val shape: FlingConstants,
    val color: Long,
    val blurRadius: Float,
    val offsetX: Float,
    val offsetY: Float
) : ValueCallback {

    override operator fun invoke(p: Any?): Any {
        val contentDrawScope = p as ContentDrawScope
        contentDrawScope.drawContent()
        val drawContext = contentDrawScope.drawContext
        val fillCommand = ActionRow.createRect(0L, drawContext.getSize())
        val paint = ComposeColorUtils.createPaint().apply {
            this.setColor(color)
            (nativePaint as android.graphics.Paint).isAntiAlias = true
        }

        val outline =
            shape.createOutline(drawContext.getSize(), contentDrawScope, contentDrawScope.layoutDirection)
        // Fill the shape in a layer, then cut an offset (and optionally blurred) copy of it out of that layer
        drawContext.drawParams.getCanvas().apply {
            // The separate layer lets the DST_OUT pass erase only this fill and not the content
            // already drawn.
            saveLayer(fillCommand, paint)
            ComposeColorUtils.drawOutline(this, outline, paint)
            (paint.nativePaint as android.graphics.Paint)
                .setXfermode(android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT))
            // BlurMaskFilter rejects a radius of zero or less, so the blur is added only for a
            // positive pixel radius.
            if (contentDrawScope.toPx(blurRadius) > 0.0f) {
                (paint.nativePaint as android.graphics.Paint)
                    .setMaskFilter(
                        android.graphics.BlurMaskFilter(
                            contentDrawScope.toPx(blurRadius),
                            android.graphics.BlurMaskFilter.Blur.NORMAL
                        )
                    )
            }
            translate(
                contentDrawScope.toPx(offsetX),
                contentDrawScope.toPx(offsetY)
            )
            ComposeColorUtils.drawOutline(this, outline, paint)
            // Restoring drops the translation and composites the layer over the content.
            restore()
        }
        return Unit
    }

}
