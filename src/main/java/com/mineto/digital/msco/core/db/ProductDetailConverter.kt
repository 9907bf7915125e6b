/*
 * Maps the two stored entities, fallback products and persisted cart items, onto ProductDetail for
 * display. Both mappings set price to 0.0, leave pricePerUnit empty, and give no badges and no
 * add-to-cart action. Both reuse unit as the description, and the caller supplies the
 * ResolutionState. Fallback products get image URIs built from the API base URL, while cart items
 * carry no image but get their scanned code back.
 */
package com.mineto.digital.msco.core.db

import com.mineto.digital.msco.core.db.greendao.FallbackProduct
import com.mineto.digital.msco.core.db.greendao.PersistedCartItem
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.image.ImageUris
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.util.image.ImageLoader
import com.mineto.digital.msco.util.image.ImageSize
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType

/**
 * The id, productNumber, name and ageRestriction fields must be non-null, or the !! throws
 * NullPointerException. With a null or empty image hash, mainImage stays null. Otherwise the same
 * hash goes to buildCMSUri three times, once per ImageSize, for icon, thumbnail and detail.
 * Quantity is effectively uncapped at Int.MAX_VALUE and can always be raised by hand.
 */
fun FallbackProduct.toProductDetail(state: ResolutionState, scannedCode: ScannedCode?): ProductDetail {
    return ProductDetail(
            productId = id!!,
            productNumber = productNumber!!,
            productName = name!!,
            description = unit,
            price = 0.0,
            mainImage = if (imageHash.isNullOrEmpty()) null else APICallerProvider.apiCaller.baseUrl.let { baseUrl ->
                ImageUris(
                        icon = ImageLoader.buildCMSUri(
                                baseUrl,
                                imageHash,
                                ImageSize.MAP_ICON
                        ),
                        thumbnail = ImageLoader.buildCMSUri(
                                baseUrl,
                                imageHash,
                                ImageSize.THUMBNAIL
                        ),
                        detail = ImageLoader.buildCMSUri(
                                baseUrl,
                                imageHash,
                                ImageSize.DETAIL_IMAGE
                        )
                )
            },
            pricePerUnit = "",
            unit = unit,
            badges = null,
            offer = false,
            ageRestricted = ageRestriction!!,
            isCacheable = true,
            addToCartAction = null,
            maxQuantity = Int.MAX_VALUE,
            canManuallyIncreaseQuantity = true,
            resolutionState = state,
            scannedCode = scannedCode
    )
}

/**
 * Cacheability, quantity limits and age restriction come from the stored item. A scanned code is
 * rebuilt only when scannedCodeType is set. ScannedCodeType.valueOf throws
 * IllegalArgumentException if the stored text matches no constant.
 */
fun PersistedCartItem.toProductDetail(state: ResolutionState): ProductDetail {
    return ProductDetail(
            productId = id,
            productNumber = productNumber,
            productName = name,
            description = unit,
            price = 0.0,
            mainImage = null,
            pricePerUnit = "",
            unit = unit,
            badges = null,
            offer = false,
            ageRestricted = ageRestriction,
            isCacheable = cacheable,
            addToCartAction = null,
            maxQuantity = maxQuantity,
            canManuallyIncreaseQuantity = canManuallyIncreaseQuantity,
            resolutionState = state,
            scannedCode = if (scannedCodeType != null)
                ScannedCode(
                        value = scannedCodeValue,
                        type = ScannedCodeType.valueOf(scannedCodeType)
                )
            else null
    )
}
