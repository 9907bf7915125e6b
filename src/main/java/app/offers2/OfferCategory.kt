/*
 * Category data shared by offers, in which only the subtitle may be null.
 */
package app.offers2

interface OfferCategory {
    val categoryUuid: String
    val categoryTitle: String
    val categorySubtitle: String?
    val categoryImageUrl: String
}
