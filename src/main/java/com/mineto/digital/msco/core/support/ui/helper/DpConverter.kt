/*
 * Converts density-independent pixels to whole pixels.
 */
package com.mineto.digital.msco.core.support.ui.helper

import android.content.Context
import android.util.TypedValue

import kotlin.math.roundToInt

object DpConverter {
    /**
     * applyDimension scales dp by the display density and the result is rounded, so 10dp at
     * density 1.5 gives 15px.
     */
    @JvmStatic
    fun convertDpToPx(dp: Float, ctx: Context): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            ctx.resources.displayMetrics
        ).roundToInt()
}
