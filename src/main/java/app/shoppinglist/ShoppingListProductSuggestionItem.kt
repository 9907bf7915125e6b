/*
 * Holds one shopping-list product suggestion. Its name and imageUrl fulfil properties required by
 * CouponTab.
 */
package app.shoppinglist

data class ShoppingListProductSuggestionItem(
    val uuid: String,
    override val name: String,
    override val imageUrl: String?,
    val order: Int,
    val isCustom: Boolean,
    val categoryUuid: String?,
    val originalName: String,
    val searchObject: Map<*, *>,
    val synonyms: List<*>,
    val clicks: Int?,
    val defaultQuantityType: String,
) : CouponTab
