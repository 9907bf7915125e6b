/*
 * Pairs an amount with the quantity type template it uses.
 */
package app.shoppinglist

data class ShoppingListItemQuantityTemplate(
    val value: Float,
    val type: ShoppingListItemQuantityTypeTemplate,
) : QuantityTemplate
