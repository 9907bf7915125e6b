/*
 * Promotion entry parsed by Gson. Every parameter has a default, so Kotlin adds a no-arg
 * constructor and any absent key keeps its default.
 */
package com.mineto.digital.msco.core.networking.base.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromotionResponse(
        @SerializedName("description")
        val description: String? = null,

        @SerializedName("value")
        val value: Double = 0.0,

        @SerializedName("promotionId")
        val promotionId: String? = null
): Serializable
