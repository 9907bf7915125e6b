/*
 * Carries a single promotion identifier as the "promotionId" JSON field.
 */
package com.mineto.digital.msco.core.networking.base.request

import com.google.gson.annotations.SerializedName
data class PromotionRequest(
        @SerializedName("promotionId")
        private val promotionId:String
)
