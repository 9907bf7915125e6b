/*
 * Extension functions on ScreenModelFactory that reach the list DAO through holder and serve the
 * list screens. The unnamed invoke overloads differ only in their parameters: with no argument
 * they observe the active list, a ShoppingList activates that list, and a String creates a new
 * one. observe and observeLists read the same DAO stream, as do invoke() and observeList.
 * getVisibleItems takes only the first emission of the items flow, so it suspends until the DAO
 * emits and returns a one-off snapshot.
 */
package app.adapter2

import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem
import app.suggestions.ShoppingListCopier
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// The calls ListResolver makes on its use cases, over the repository's list DAO.

/** The user's active list. */
operator fun ScreenModelFactory.invoke(): Flow<ShoppingList?> = holder.listDao.observeActiveList()

/** The lists the user belongs to. */
fun ScreenModelFactory.observe(): Flow<List<ShoppingList>?> = holder.listDao.observeLists()

/** Makes [list] the active one; true once it is. */
suspend operator fun ScreenModelFactory.invoke(list: ShoppingList): Boolean {
    // The result is always true, and a failing DAO call surfaces as the thrown exception rather
    // than as false.
    holder.listDao.setActiveList(list)
    return true
}

/** A new list under [title] with the user as its only admin and member (ShoppingListCopier), or null when it cannot be made. */
suspend operator fun ScreenModelFactory.invoke(title: String): ShoppingList? =
    ShoppingListCopier(holder.listDao, ShoppingList("", title, Instant.now(), emptyList(), emptyList()))()

/** The user's active list, as the list options follow it. */
fun ScreenModelFactory.observeList(): Flow<ShoppingList?> = holder.listDao.observeActiveList()

/** The lists the user belongs to (the options tell a single list apart). */
fun ScreenModelFactory.observeLists(): Flow<List<ShoppingList>> = holder.listDao.observeLists()

/** The list's items as the tab shows them, which the options hand on for sharing. */
suspend fun ScreenModelFactory.getVisibleItems(list: ShoppingList): List<ShoppingListItem> =
    holder.listDao.observeItems(list).first()
