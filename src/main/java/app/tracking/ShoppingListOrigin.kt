/*
 * Maps shopping-list origins to the string value each one reports.
 */
package app.tracking

/** Where an item was put on the shopping list. */
enum class ShoppingListOrigin(val value: String) {
    Brochure("brochure"),
}
