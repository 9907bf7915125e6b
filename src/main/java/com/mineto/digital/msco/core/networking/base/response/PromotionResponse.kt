package com.mineto.digital.msco.core.networking.base.response

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Defaults let a reply that leaves fields out still be read; value falls back to 0.0. Serializable
 * so it can be stored or passed whole.
 */
data class PromotionResponse(
        @b_2("description")
        val description: String? = null,

        @b_2("value")
        val value: Double = 0.0,

        @b_2("promotionId")
        val promotionId: String? = null
): Serializable
