/*
 * Converts dp to pixels using the display metrics of a Context. By default that is
 * ContextProvider.context, which must already be set.
 */
package com.mineto.digital.msco.util.util

import android.content.Context
import android.util.TypedValue

internal class ConverterUtils {
    companion object {
        @JvmStatic
        fun convertDpToPx(dp: Float, ctx: Context = ContextProvider.context): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.resources.displayMetrics)
        }

        @JvmStatic
        fun convertDpToPx(dp: Int, ctx: Context = ContextProvider.context): Int {
            // The Int overload truncates, so 1 dp at density 1.75 gives 1.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ctx.resources.displayMetrics).toInt()
        }
    }
}
