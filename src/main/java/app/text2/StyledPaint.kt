/*
 * Extends TextPaint with cached styling state so that repeated styling calls can skip redundant
 * paint updates. The setters for blend mode, draw style, shadow and decoration return early when
 * the new value matches the cached field; all of them except blend mode also return early on null.
 * applyBrush and applyColor share brush, shaderSize and shaderState. A color clears all three
 * along with the shader, while a ShaderBrush rebuilds its derived shader only when the brush or
 * the size differs from the cache.
 */
package app.text2

import textstyle.TextDecoration
import geometry.OffsetUtils
import geometry.Size
import graphics.Brush
import graphics.ComposeColorUtils
import graphics.FlingCurve
import graphics.ShaderBrush
import graphics.SolidColor
import drawstyle.DrawStyle
import drawstyle.Fill
import drawstyle.Stroke
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import colors.CouponPager
import shaders.CoachMark
import paint.PaintDelegate
import state.ComposeUtils
import state.CouponProgress

public class StyledPaint(flags: Int) : TextPaint(flags) {

    // region Delegates

    @JvmField
    var paintDelegate: PaintDelegate? = null

    /**
     * Creates the PaintDelegate on first access and stores it in paintDelegate, so later calls
     * reuse one instance that wraps this paint.
     */
    val delegate: PaintDelegate
        get() = paintDelegate ?: PaintDelegate(this).also { paintDelegate = it }

    // endregion

    @JvmField
    var textDecoration: TextDecoration? = null

    @JvmField
    var blendMode: Int = 0

    /**
     * Skips the delegate when sameBlendMode reports a match with the cached value. The cache is
     * updated only after the delegate call.
     */
    fun setBlendMode(value: Int) {
        if (ComposeColorUtils.sameBlendMode(value, blendMode)) return
        delegate.setBlendMode(value)
        blendMode = value
    }

    @JvmField
    var shadow: FlingCurve? = null

    @JvmField
    var brush: Brush? = null
    /**
     * Shader state derived from brush and shaderSize. The three fields are set together in
     * applyBrush and cleared together by a null brush or applyColor.
     */
    @JvmField
    var shaderState: CouponProgress<Shader>? = null
    @JvmField
    var shaderSize: Size? = null

    /**
     * A null brush clears the brush state and the shader. A SolidColor becomes a color with alpha
     * applied, through applyColor. Any other kind of Brush that is not a ShaderBrush changes
     * nothing.
     */
    fun applyBrush(b: Brush?, size: Long, alpha: Float) {
        when {

            b == null -> {
                shaderState = null
                brush = null
                shaderSize = null
                shader = null
            }

            b is SolidColor -> {
                applyColor(CouponPager.applyAlpha(alpha, b.value))
            }

            b is ShaderBrush -> {

                // Evaluates to false only when the same brush is applied again with a size equal
                // to the cached shaderSize. A null cached size always counts as changed.
                val shaderChanged = !(brush == b && shaderSize?.let { Size.sameSize(it.packedValue, size) } == true)

                if (shaderChanged) {
                    // 9205357640488583168L marks an unspecified size; the shader is then left as it was
                    if (size != 9205357640488583168L) {
                        brush = b
                        shaderSize = Size(size)
                        shaderState = ComposeUtils.derivedState(CoachMark(b, 1, size))
                    }
                }

                // Runs on every ShaderBrush call, whether or not the state changed, so the shader
                // and alpha are reapplied even when the cached state is reused.
                delegate.setShader(shaderState?.value)
                AlphaUtils.applyTo(this, alpha)
            }
        }
    }

    @JvmField
    var drawStyle: DrawStyle? = null

    /**
     * Because applyColor sets brush to null, a later ShaderBrush call always counts as changed and
     * rebuilds its shader state.
     */
    fun applyColor(value: Long) {
        // 16L means no color is set
        if (value != 16L) {
            color = ComposeColorUtils.argb(value)
            shaderState = null
            brush = null
            shaderSize = null
            shader = null
        }
    }

    /**
     * Fill switches the paint to FILL. A Stroke passes width, miter, cap and join to the paint and
     * clears any path effect. Any other DrawStyle is only cached.
     */
    fun setDrawStyle(newStyle: DrawStyle?) {
        if (newStyle == null) return

        if (drawStyle != newStyle) {
            drawStyle = newStyle
            if (newStyle == Fill) {
                style = Paint.Style.FILL
            } else if (newStyle is Stroke) {
                delegate.run {
                    // 1 is the stroke style
                    setStyle(1)
                    setStrokeWidth(newStyle.width)

                    (paint as Paint).strokeMiter = newStyle.miter

                    setStrokeCap(newStyle.cap)

                    setStrokeJoin(newStyle.join)

                    (paint as Paint).pathEffect = null
                }
            }
        }
    }

    fun setShadow(newShadow: FlingCurve?) {
        if (newShadow == null) return

        if (shadow != newShadow) {
            shadow = newShadow
            if (newShadow == FlingCurve.NONE) {
                clearShadowLayer()
            } else {

                // A zero blur radius is replaced by Float.MIN_VALUE because Android removes the
                // shadow layer when the radius is 0; with this replacement, an offset-only shadow
                // still draws.
                setShadowLayer(
                    newShadow.blurRadius.let { radius ->
                        if (radius == 0f) Float.MIN_VALUE
                        else radius
                    },
                    OffsetUtils.xOf(newShadow.offset),
                    OffsetUtils.yOf(newShadow.offset),
                    ComposeColorUtils.argb(newShadow.color)
                )
            }
        }
    }

    /**
     * Each flag is set when its bit is present in the mask. For example, mask 3 turns on both
     * flags, mask 2 turns on only strike-through, and mask 0 clears both.
     */
    fun setTextDecoration(newDecoration: TextDecoration?) {

        if (newDecoration == null) return

        if (textDecoration != newDecoration) {

            textDecoration = newDecoration

            // bit 1 of the mask: underline
            isUnderlineText = newDecoration.mask or 1 ==
                    newDecoration.mask

            // bit 2 of the mask: strike-through
            isStrikeThruText = newDecoration.mask or 2 ==
                    newDecoration.mask
        }
    }
}
