/*
 * Turns a stored suggestion category into the app's category of kind Default, mapping each nested
 * suggestion along with it.
 */
package app.shoppinglist.mapper

import app.shoppinglist.ProductSuggestionCategoryType
import app.shoppinglist.ShoppingListProductSuggestionCategory
import app.shoppinglist.ShoppingListProductSuggestionItem
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingListProductSuggestionCategory

/** Maps a stored suggestion category with its suggestions. */
class SuggestionItemMapper {
    fun map(category: FirestoreShoppingListProductSuggestionCategory) = ShoppingListProductSuggestionCategory(
        category.uuid, category.sectionName, category.imageurl.ifEmpty { null }, category.order,
        category.suggestions.map {
            // An empty image URL becomes null, the title fills two fields, each suggestion gets
            // its category's uuid, and a missing defaultQuantityType becomes "AMOUNT".
            ShoppingListProductSuggestionItem(
                it.uuid, it.title, it.imageurl.ifEmpty { null }, it.order, false, category.uuid, it.title,
                it.searchObject, it.synonyms, it.clicks, it.defaultQuantityType ?: "AMOUNT",
            )
        },
        ProductSuggestionCategoryType.Default,
    )
}
