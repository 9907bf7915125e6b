/*
 * Category data that serves as both CategoryInfo and CategoryItem through overridden properties.
 */
package app.offers2

internal  data class Category(
    override val categoryUuid: String,
    override val categoryTitle: String,
    override val categorySubtitle: String?,
    override val categoryImageUrl: String
) : CategoryInfo, CategoryItem
