/*
 * Suspend function that bundles a list, entries and a flag into one Triple.
 */
package app.offers2

import app.shoppinglist.ShoppingList

object ResultFactory {
    val FACTORY: suspend (ShoppingList, List<*>, Boolean) -> Triple<ShoppingList, List<*>, Boolean> =
        { list, entries, flag ->
            Triple(list, entries, flag)
        }
}
