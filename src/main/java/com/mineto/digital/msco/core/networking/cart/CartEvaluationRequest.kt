/*
 * Request body for cart evaluation that wraps the position and promotion lists and an optional
 * siteId. The fields are private, so they are fixed at construction and reach JSON only through
 * Gson.
 */
package com.mineto.digital.msco.core.networking.cart

import com.google.gson.annotations.SerializedName
import com.mineto.digital.msco.core.networking.base.request.PositionRequest
import com.mineto.digital.msco.core.networking.base.request.PromotionRequest

data class CartEvaluationRequest(
    @SerializedName("positions")
    private val positions: List<PositionRequest>,

    @SerializedName("promotions")
    private val promotions: List<PromotionRequest>,

    @SerializedName("siteId")
    private val siteId: String?
)
