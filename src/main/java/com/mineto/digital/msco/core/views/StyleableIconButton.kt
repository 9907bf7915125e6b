/*
 * Styles an IconButton from a ButtonStyle at runtime. applyButtonStyle sets the text and icon
 * colours and makes sure the background is a GradientDrawable. It then recolours and reshapes that
 * drawable and applies the optional text size and font.
 */
package com.mineto.digital.msco.core.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.util.view.ButtonStyle
import com.mineto.digital.msco.util.view.IconButton

class StyleableIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IconButton(context, attrs, defStyleAttr) {

    /**
     * Any view that uses the same drawable resource would also take these colour and shape changes
     * unless the drawable is first mutated, which happens just below.
     */
    fun applyButtonStyle(style: ButtonStyle) {
        setTextColor(style.foregroundColor)
        setIconTintColor(style.foregroundColor)
        // A non-gradient background is swapped for the gradient resource so the casts below have a
        // shape to style. If that resource still does not give a GradientDrawable, each cast
        // yields null and the shape styling is silently skipped.
        if (background !is GradientDrawable) {
            setBackgroundResource(R.drawable.sc_drawable_payment_gradient)
        }
        (background as? GradientDrawable)?.mutate()
        (background as? GradientDrawable)?.setColor(style.backgroundColor)
        (background as? GradientDrawable)?.cornerRadius = style.cornerRadius
        (background as? GradientDrawable)?.setStroke(style.borderWidth ?: 0,
                style.borderColor ?: ContextCompat.getColor(context, android.R.color.transparent)
        )
        elevation = style.elevation
        // textSize and font are optional. Each one changes contentTxt only when it is non-null.
        style.textSize?.let { contentTxt.textSize = it.toFloat() }
        style.font?.let { contentTxt.typeface = ResourcesCompat.getFont(context, it.toInt()) }
    }
}
