/*
 * Immutable product snapshot for the UI state. Every field has a default, so StateProduct() is an
 * empty product: blank strings, null optional text, zero intQuantity, empty image, logo and price
 * lists, a default Discount and origin Offer. Quantity is held both as optional text and as
 * intQuantity.
 */
package app.shopping.ui

import app.catalog.model.Image
import app.catalog.model.OfferPrice
import app.catalog.model.ProductOrigin
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class StateProduct(
    val uuid: String = "",
    val title: String = "",
    val abbreviatedTitle: String = "",
    val isAddedToShoppingList: Boolean = false,
    val renamable: Boolean = false,
    val shareable: Boolean = false,
    val images: ImmutableList<Image> = persistentListOf(),
    val subtitle: String? = null,
    val description: String? = null,
    val quantity: String? = null,
    val intQuantity: Int = 0,
    val disclaimer: String? = null,
    val discount: Discount = Discount(),
    val validityPeriod: String? = null,
    val origin: ProductOrigin = ProductOrigin.Offer,
    val flag: String? = null,
    val basePrice: String? = null,
    val lowestRecentPrice: String? = null,
    val logos: ImmutableList<Image> = persistentListOf(),
    val savingsPercentage: String? = null,
    val prices: ImmutableList<OfferPrice> = persistentListOf(),
    val coupon: String? = null,
)
