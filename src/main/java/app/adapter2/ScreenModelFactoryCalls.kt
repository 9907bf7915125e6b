package app.adapter2

import app.shoppinglist.ShoppingList
import kotlinx.coroutines.flow.Flow

// The calls ListResolver makes on its use cases, over the repository's list DAO.

/** The user's active list. */
operator fun ScreenModelFactory.invoke(): Flow<ShoppingList?> = holder.listDao.observeActiveList()

/** The lists the user belongs to. */
fun ScreenModelFactory.observe(): Flow<List<ShoppingList>?> = holder.listDao.observeLists()

/** Makes [list] the active one; true once it is. */
suspend operator fun ScreenModelFactory.invoke(list: ShoppingList): Boolean {
    holder.listDao.setActiveList(list)
    return true
}

/** A new list under [title], or null when it cannot be made. */
suspend operator fun ScreenModelFactory.invoke(title: String): ShoppingList? = holder.listDao.createList(title)

