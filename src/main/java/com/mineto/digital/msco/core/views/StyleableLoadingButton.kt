/*
 * Styles a LoadingButton from a ButtonStyle. The foreground colour goes to the icon, the text and
 * the loading indicator. The background colour and shape are written into the layers of the
 * button's RippleDrawable background.
 */
package com.mineto.digital.msco.core.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.mineto.digital.msco.util.view.ButtonStyle
import com.mineto.digital.msco.util.view.LoadingButton

class StyleableLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LoadingButton(context, attrs, defStyleAttr) {
    fun applyButtonStyle(style: ButtonStyle) {
        setIconTint(style.foregroundColor)
        setTextColor(style.foregroundColor)
        setLoadingColor(style.foregroundColor)
        // The background is expected to be a RippleDrawable whose layer 0 is the ripple mask and
        // layer 1 is the GradientDrawable shape. If the background has any other form, the colour,
        // corner and border steps are skipped. Elevation, text size and font are still applied.
        val rippleDrawable = background as? RippleDrawable
        val maskDrawable = rippleDrawable?.getDrawable(0)
        val backgroundShapeDrawable = rippleDrawable?.getDrawable(1) as? GradientDrawable
        if (backgroundShapeDrawable != null) {
            backgroundShapeDrawable.mutate()
            backgroundShapeDrawable.setColor(style.backgroundColor)
            backgroundShapeDrawable.cornerRadius = style.cornerRadius
            (maskDrawable as? GradientDrawable)?.mutate()
            (maskDrawable as? GradientDrawable)?.cornerRadius = style.cornerRadius
            // Null border values fall back to a zero-width, transparent stroke.
            backgroundShapeDrawable.setStroke(
                    style.borderWidth ?: 0,
                    style.borderColor ?: ContextCompat.getColor(context, android.R.color.transparent))
        }
        elevation = style.elevation
        style.textSize?.let { setTextSize(it.toFloat()) }
        style.font?.let { setTypeface(it.toInt()) }
    }
}
