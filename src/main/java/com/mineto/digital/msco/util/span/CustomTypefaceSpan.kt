/*
 * Span that measures and draws text in the given typeface while keeping the paint's current style
 * (bold, italic), using the same update for both passes so widths match.
 */
package com.mineto.digital.msco.util.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class CustomTypefaceSpan(private val font: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        update(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

    private fun update(paint: TextPaint) {
        val f: Typeface = Typeface.create(font, paint.typeface?.style ?: 0)
        paint.typeface = f
    }
}
