package com.mineto.digital.msco.core.cart.evaluation

import com.mineto.digital.msco.core.networking.base.response.PromotionResponse

/**
 * The evaluation contains information about the price and discounts of an [CartItem].
 *
 * @param basePrice Price without discounts
 * @param baseTotal Total price (basePrice * quantity) without discounts
 * @param discountedPrice Price with discounts
 * @param discountedTotal Total price (discountedPrice * quantity) with discounts
 * @param deposit Price of the deposit charged for the product
 */
data class CartItemEvaluation(
    val basePrice: Double,
    val baseTotal: Double,
    val discountedPrice: Double,
    val discountedTotal: Double,
    val discounts: List<PromotionResponse> = ArrayList(),
    val deposit: Double?,
    val customerLoyaltyBadge: String?
)
