/*
 * Tiles of the add-items screen share only a name and an optional image URL; CouponTab is the same
 * type under a second name.
 */
package app.shoppinglist

/** A tile of the add-items screen: a suggestion, a favourite or a suggestion category. */
interface ShoppingListEntity {
    val name: String
    val imageUrl: String?
}

typealias CouponTab = ShoppingListEntity

/** Kind of a suggestion category: the server's categories or the user's favourites. */
enum class ProductSuggestionCategoryType { Default, Favorites }
