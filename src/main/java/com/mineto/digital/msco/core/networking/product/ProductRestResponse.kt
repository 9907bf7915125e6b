/*
 * Maps a product as the server returns it into the app's ProductDetail, filling defaults for
 * optional fields along the way. Equality and hashing depend on productId alone. Two responses
 * with the same id but different prices or names therefore count as equal, for example in sets or
 * map keys.
 */
package com.mineto.digital.msco.core.networking.product

import com.google.gson.annotations.SerializedName
import com.mineto.digital.msco.core.networking.image.ImageResponse
import com.mineto.digital.msco.core.networking.image.toImageUris
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.util.network.response.BaseResponse
import com.mineto.digital.msco.util.scanner.ScannedCode

class ProductRestResponse(
    @SerializedName("productId") val productId: String,
    @SerializedName("productNumber") private val productNumber: String,
    @SerializedName("productName") val productName: String,
    @SerializedName("description") private val description: String,
    @SerializedName("price") val price: Double?,
    @SerializedName("mainImage") private val mainImage: ImageResponse?,
    @SerializedName("offer") private val offer: Boolean,
    @SerializedName("pricePerUnit") private val pricePerUnit: String?,
    @SerializedName("unityDescription") private val unit: String?,
    @SerializedName("badges") private val badges: List<String>?,
    @SerializedName("ageRestricted") private val ageRestricted: Boolean,
    @SerializedName("theftProtectionDevice") private val theftProtectionDeviceString: String?,
    @SerializedName("quantifiable") private val quantifiable: Boolean,
    @SerializedName("maxQuantity") private val maximumQuantity: Int?,
    @SerializedName("canManuallyIncreaseQuantity") private val canManuallyIncreaseQuantity: Boolean?,
    @SerializedName("cacheable") val cacheable: Boolean?,
    @SerializedName("addToCartActionInfo") private val addToCartActionInfo: AddToCartActionInfo?
) : BaseResponse() {

    /**
     * For anything that is not a ProductRestResponse, including null, the as? cast yields null.
     * That never equals the non-null productId, so the result is false.
     */
    override fun equals(other: Any?) = (other as? ProductRestResponse)?.productId == productId

    /**
     * Hashes the same productId that equals compares, so objects that are equal also hash alike.
     */
    override fun hashCode() = productId.hashCode()

    /**
     * Builds a RESOLVED detail and attaches the scanned code when one is given. cacheable falls
     * back to quantifiable, and canManuallyIncreaseQuantity defaults to true. maxQuantity falls
     * back to Int.MAX_VALUE for quantifiable products and 1 otherwise: a null maxQuantity with
     * quantifiable false gives 1. The action stays null when addToCartActionInfo is missing.
     */
    fun toProductDetail(code: ScannedCode? = null) = ProductDetail(
        productId = productId,
        productNumber = productNumber,
        productName = productName,
        description = description,
        price = price,
        mainImage = mainImage?.toImageUris(),
        pricePerUnit = pricePerUnit,
        unit = unit,
        badges = badges,
        offer = offer,
        ageRestricted = ageRestricted,
        isCacheable = (cacheable ?: quantifiable),
        addToCartAction = AddToCartAction.from(addToCartActionInfo),
        maxQuantity = maximumQuantity ?: if (quantifiable) Int.MAX_VALUE else 1,
        canManuallyIncreaseQuantity = canManuallyIncreaseQuantity ?: true,
        resolutionState = ResolutionState.RESOLVED,
        scannedCode = code
    )
}
