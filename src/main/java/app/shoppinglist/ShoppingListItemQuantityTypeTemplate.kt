/*
 * Describes a quantity type by its name, sort order, suffix and type.
 */
package app.shoppinglist

data class ShoppingListItemQuantityTypeTemplate(
    val name: String,
    val order: Int,
    val suffix: String,
    val type: String,
) : QuantityTemplate
