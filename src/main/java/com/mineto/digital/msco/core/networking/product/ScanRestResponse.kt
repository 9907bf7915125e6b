/*
 * Scan reply whose products list Gson fills with ProductRestResponse entries, each convertible
 * into a ProductDetail.
 */
package com.mineto.digital.msco.core.networking.product

import com.google.gson.annotations.SerializedName
import com.mineto.digital.msco.util.network.response.BaseResponse

class ScanRestResponse(
    @SerializedName("products") val products: List<ProductRestResponse>
) : BaseResponse()
