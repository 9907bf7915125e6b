package com.mineto.digital.msco.core.networking.base.request

import com.google.gson.annotations.SerializedName as b_2
/**
 * Names a promotion to apply by its id; only that id is sent.
 */
data class PromotionRequest(
        @b_2("promotionId")
        private val promotionId:String
)
