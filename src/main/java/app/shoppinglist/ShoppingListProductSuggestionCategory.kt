/*
 * A product suggestion category with its ordered suggestions, which also serves as a CouponTab
 * through its name and image.
 */
package app.shoppinglist

data class ShoppingListProductSuggestionCategory(
    val uuid: String,
    override val name: String,
    override val imageUrl: String?,
    val order: Int,
    val suggestions: List<ShoppingListProductSuggestionItem>,
    val type: ProductSuggestionCategoryType,
) : CouponTab
