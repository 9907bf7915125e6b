/*
 * Holds a button's colours, corner radius and elevation. The border colour and width, text size
 * and font are optional and default to null.
 */
package com.mineto.digital.msco.util.view

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.FontRes

open class ButtonStyle(
    @ColorInt val backgroundColor: Int,
    @ColorInt val foregroundColor: Int,
    val cornerRadius: Float,
    val elevation: Float,
    @ColorInt val borderColor: Int? = null,
    val borderWidth: Int? = null,
    @FloatRange(from = 0.0) val textSize: Float? = null,
    @FontRes val font: Int? = null
)
