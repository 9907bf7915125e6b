package com.mineto.digital.msco.core.networking.cart

import com.google.gson.annotations.SerializedName as b_2
import com.mineto.digital.msco.core.networking.base.request.PositionRequest
import com.mineto.digital.msco.core.networking.base.request.PromotionRequest

/**
 * Request body for evaluating a cart: its lines, the promotions to apply and an optional site id.
 */
data class CartEvaluationRequest(
    @b_2("positions")
    private val positions: List<PositionRequest>,

    @b_2("promotions")
    private val promotions: List<PromotionRequest>,

    @b_2("siteId")
    private val siteId: String?
)
