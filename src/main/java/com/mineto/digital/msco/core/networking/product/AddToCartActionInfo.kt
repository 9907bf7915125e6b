/*
 * Gson fills these fields from the server's description of how a product's quantity is entered:
 * digit limits, bounds, unit, a fallback title and a fallback image.
 */
package com.mineto.digital.msco.core.networking.product

import com.google.gson.annotations.SerializedName

data class AddToCartActionInfo(
    @SerializedName("type") val type: String,
    @SerializedName("fallbackTitle") val fallbackTitle: String,
    @SerializedName("digitsBeforeDecimalPoint") val digitsBeforeDecimalPoint: Int,
    @SerializedName("digitsAfterDecimalPoint") val digitsAfterDecimalPoint: Int,
    @SerializedName("minValue") private val _minValue: Int?,
    @SerializedName("maxValue") private val _maxValue: Int?,
    @SerializedName("base64EncodedFallbackImage") val base64EncodedFallbackImage: String,
    @SerializedName("humanReadableUnit") val humanReadableUnit: String
) {
    /**
     * A missing minValue reads as 0 and a missing maxValue as Int.MAX_VALUE, so an absent bound
     * leaves that side open.
     */
    val minValue get() = _minValue ?: 0
    val maxValue get() = _maxValue ?: Int.MAX_VALUE
}
