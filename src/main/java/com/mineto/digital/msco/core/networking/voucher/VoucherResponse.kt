/*
 * Models one voucher promotion from a network response: Gson fills each field from its annotated
 * JSON key, and the class extends BaseResponse.
 */
package com.mineto.digital.msco.core.networking.voucher

import com.google.gson.annotations.SerializedName
import com.mineto.digital.msco.core.networking.image.ImageResponse
import com.mineto.digital.msco.util.network.response.BaseResponse
import java.util.Date

/**
 * Property thumbnail reads JSON key thumbnailImage; details defaults to null when constructed in
 * code without it.
 */
data class VoucherResponse(

    @SerializedName("promotionId")
    val promotionId: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("subtitle")
    val subtitle: String?,

    @SerializedName("thumbnailImage")
    val thumbnail: ImageResponse?,

    @SerializedName("promotionValidityFrom")
    val promotionValidityFrom: Date?,

    @SerializedName("promotionValidityTo")
    val promotionValidityTo: Date?,

    @SerializedName("details")
    val details: VoucherDetails? = null
) : BaseResponse()
