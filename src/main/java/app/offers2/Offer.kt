/*
 * Immutable offer record whose four category fields implement OfferCategory, with the category
 * subtitle non-null even though the interface allows null.
 */
package app.offers2

data class Offer(
    val uuid: String,
    override val categoryUuid: String,
    override val categoryTitle: String,
    override val categorySubtitle: String,
    override val categoryImageUrl: String,
    val title: String,
    val subtitle: String?,
    val flag: String?,
    val price: String,
    val priceSubtitle: String?,
    val priceLoyalty: String?,
    val priceLoyaltyPercentage: String?,
    val imageUrl: String,
    val quantity: Int,
    val isPaybackOffer: Boolean,
    val isLoyaltyOffer: Boolean,
) : OfferCategory
