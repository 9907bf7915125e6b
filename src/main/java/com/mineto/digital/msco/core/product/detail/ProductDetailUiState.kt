/*
 * Plain value holder for a product detail screen whose quantityInCart is a stored constructor
 * field, so unlike ProductDetail it is a snapshot that counts in equals and copy.
 */
package com.mineto.digital.msco.core.product.detail

import android.net.Uri
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState

data class ProductDetailUiState(
    val id: String,
    val name: String,
    val thumbnailImage: Uri?,
    val baseTotalPrice: Double?,
    val discountedTotalPrice: Double?,
    val pricePerUnit: String?,
    val maxQuantity: Int,
    val ageRestricted: Boolean,
    val badges: List<String>?,
    val canManuallyIncreaseQuantity: Boolean,
    val quantityInCart: Int,
    val resolutionState: ResolutionState
)
