/*
 * Describes one offer as an immutable value with display text, images, logos, regions, and
 * separate valid and visible date ranges.
 */
package app.offers

import app.model.DateRange
import kotlinx.collections.immutable.ImmutableList

/**
 * Display prices are nullable strings, while meta holds the integer price and optional discount.
 */
data class Offer(
    val uuid: String,
    val bargainPrice: Boolean,
    val basePrice: String?,
    val categoryId: String,
    val details: String,
    val disclaimer: String,
    val flag: String?,
    val images: ImmutableList<String>,
    val isPaybackType: Boolean,
    val isLoyaltyType: Boolean,
    val logos: ImmutableList<String>,
    val meta: Meta,
    val order: Int,
    val price: String?,
    val priceSubtitle: String?,
    val priceLoyalty: String?,
    val priceLoyaltyPercentage: String?,
    val recommendedRetailPrice: Boolean,
    val regions: List<String>,
    val subtitle: String?,
    val title: String,
    val valid: DateRange,
    val visible: DateRange
)
