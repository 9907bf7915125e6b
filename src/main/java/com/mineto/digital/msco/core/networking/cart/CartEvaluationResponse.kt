package com.mineto.digital.msco.core.networking.cart

import com.google.gson.annotations.SerializedName as b_2
import com.mineto.digital.msco.core.networking.base.response.PromotionResponse
import com.mineto.digital.msco.util.network.response.BaseResponse

/**
 * Evaluated cart sent back by the server, with the totals before and after discount and the
 * discount itself.
 */
data class CartEvaluationResponse(
        @b_2("positions")
        val positions: List<Position>,

        @b_2("promotions")
        val promotions: List<PromotionResponse>,

        @b_2("total")
        val total: Double,

        @b_2("discountedTotal")
        val discountedTotal: Double,

        @b_2("discount")
        val discount: Double,

        @b_2("totalCustomerLoyalty")
        val totalCustomerLoyalty: TotalCustomerLoyalty?
) : BaseResponse() {

    /**
     * One evaluated line; quantity and the amount fields are not nullable, while deposit,
     * supplementalCosts and customerLoyalty may be absent.
     */
    data class Position(
            @b_2("productId")
            val productId: String?,

            @b_2("description")
            val description: String?,

            @b_2("vatCode")
            val vatCode: String?,

            @b_2("quantity")
            val quantity: Int,

            @b_2("price")
            val price: Double,

            @b_2("sort")
            val sort: Int,

            @b_2("discountedPrice")
            val discountedPrice: Double,

            @b_2("discountedValue")
            val discountedValue: Double,

            @b_2("value")
            val value: Double,

            @b_2("promotions")
            val promotions: List<PromotionResponse>,

            @b_2("deposit")
            val deposit: Deposit?,

            @b_2("supplementalCosts")
            val supplementalCosts: List<SupplementalCost>?,

            @b_2("customerLoyalty")
            val customerLoyalty: PositionCustomerLoyalty?

    )

    /**
     * Loyalty info for one line; badgeContent is required and never null.
     */
    data class PositionCustomerLoyalty (
            @b_2("badgeContent")
            val badgeContent: String
    )

}
