/*
 * Result of a cart evaluation, extending BaseResponse: it holds the priced positions, the
 * promotions applied to the whole cart, the totals before and after discount, and optional loyalty
 * data. Each Position has its own PromotionResponse list, so promotions appear both per line and
 * for the cart.
 */
package com.mineto.digital.msco.core.networking.cart

import com.google.gson.annotations.SerializedName
import com.mineto.digital.msco.core.networking.base.response.PromotionResponse
import com.mineto.digital.msco.util.network.response.BaseResponse

/**
 * The total, discountedTotal and discount values are read from the JSON as sent; nothing here
 * derives one from the others.
 */
data class CartEvaluationResponse(
        @SerializedName("positions")
        val positions: List<Position>,

        @SerializedName("promotions")
        val promotions: List<PromotionResponse>,

        @SerializedName("total")
        val total: Double,

        @SerializedName("discountedTotal")
        val discountedTotal: Double,

        @SerializedName("discount")
        val discount: Double,

        @SerializedName("totalCustomerLoyalty")
        val totalCustomerLoyalty: TotalCustomerLoyalty?
) : BaseResponse() {

    /**
     * One evaluated line. Unit price, discounted price and the line value figures are all taken as
     * sent, and sort holds an ordering number from the JSON. Deposit, supplementalCosts and
     * customerLoyalty are nullable and stay null when the key is missing.
     */
    data class Position(
            @SerializedName("productId")
            val productId: String?,

            @SerializedName("description")
            val description: String?,

            @SerializedName("vatCode")
            val vatCode: String?,

            @SerializedName("quantity")
            val quantity: Int,

            @SerializedName("price")
            val price: Double,

            @SerializedName("sort")
            val sort: Int,

            @SerializedName("discountedPrice")
            val discountedPrice: Double,

            @SerializedName("discountedValue")
            val discountedValue: Double,

            @SerializedName("value")
            val value: Double,

            @SerializedName("promotions")
            val promotions: List<PromotionResponse>,

            @SerializedName("deposit")
            val deposit: Deposit?,

            @SerializedName("supplementalCosts")
            val supplementalCosts: List<SupplementalCost>?,

            @SerializedName("customerLoyalty")
            val customerLoyalty: PositionCustomerLoyalty?

    )

    /**
     * Per-position loyalty data that holds only the badgeContent text.
     */
    data class PositionCustomerLoyalty (
            @SerializedName("badgeContent")
            val badgeContent: String
    )

}
