/*
 * Makes a ShoppingList from an id alone.
 */
package app.data

import app.shoppinglist.ShoppingList
import java.time.Instant

/** Lists by id for the my-lists screen: a reference that the lists store then resolves to the stored list. */
class ListRepository {
    /**
     * Nothing is read: the result carries listId, an empty string, Instant.EPOCH and two empty
     * lists.
     */
    fun listForId(listId: String): ShoppingList = ShoppingList(listId, "", Instant.EPOCH, emptyList(), emptyList())
}
