/*
 * Describes a catalog product with a required identity, type, title, images and discount, optional
 * text, a DateRange and price strings, and renamable and shareable flags that default to false.
 */
package app.catalog.model

import app.catalog.dates.DateRange

internal data class Product(
    val uuid: String,
    val type: ProductType,
    val title: String,
    val images: hi.b_2,
    val subtitle: String?,
    val description: String?,
    val disclaimer: String?,
    val dateRange: DateRange?,
    val validityPeriod: String?,
    val lowestRecentPrice: String? = null,
    val discount: Discount,
    val regions: hi.b_2 = ii.g_2.b,
    val renamable: Boolean = false,
    val shareable: Boolean = false,
    val flag: String? = null,
    val basePrice: String? = null,
    val logos: hi.b_2 = ii.g_2.b,
    val savingsPercentage: String? = null
)
