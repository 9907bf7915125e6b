/*
 * Gson-mapped icon, thumbnail and detail image URL strings. It implements java.io.Serializable.
 */
package com.mineto.digital.msco.core.networking.image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ImageResponse(
        @SerializedName("iconImageUrl")
        val iconImageUrl: String,
        @SerializedName("thumbnailImageUrl")
        val thumbnailImageUrl: String,
        @SerializedName("detailImageUrl")
        val detailImageUrl: String
) : Serializable
