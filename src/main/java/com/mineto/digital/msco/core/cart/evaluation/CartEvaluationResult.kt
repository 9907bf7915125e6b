/*
 * Outcome of one cart evaluation: the totals before and after discounts, the promotions applied,
 * any loyalty benefit and the results for each item.
 */
package com.mineto.digital.msco.core.cart.evaluation

import com.mineto.digital.msco.core.networking.base.response.PromotionResponse
import com.mineto.digital.msco.core.networking.cart.TotalCustomerLoyalty

open class CartEvaluationResult(
    val totalBeforeDiscounts: Double,
    val discountedTotal: Double,
    val discounts: List<PromotionResponse> = mutableListOf(),
    val totalCustomerLoyaltyBenefit: TotalCustomerLoyalty?,
    val evaluatedItems: List<EvaluatedCartItem>
)
