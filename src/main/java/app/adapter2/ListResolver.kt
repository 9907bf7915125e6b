/*
 * Picks the shopping list to work with: the current one from listSource unless forceCreate is set,
 * otherwise the first remote list that itemMatcher accepts, otherwise a new list named
 * "Einkaufsliste" made by fallbackStore.
 */
package app.adapter2

import app.listnames.ListNames
import app.shoppinglist.ShoppingList
import kotlinx.coroutines.flow.first

class ListResolver (
    private val listSource: ScreenModelFactory,
    private val fallbackStore: ScreenModelFactory,
    private val remoteLists: ScreenModelFactory,
    private val itemMatcher: ScreenModelFactory,
    private val listNames: ListNames,
) {
    /**
     * Each source is read once through first(), so later emissions are ignored. With forceCreate
     * true, the current list is skipped even when one exists.
     */
    suspend fun resolveList(forceCreate: Boolean): ShoppingList? {
        val target = listSource().first()
        if (target != null && !forceCreate)
            return target

        val mainList = remoteLists.observe().first()?.firstNotNullOfOrNull {
            return@firstNotNullOfOrNull if (itemMatcher(it))
                it
            else
                null
        }
        if (mainList != null)
            return mainList

        // This is reached only when no remote list matched. itemMatcher is called on the new list,
        // but its result is not used.
        val list = listNames("Einkaufsliste").let { fallbackStore(it) }
        if (list != null)
            itemMatcher(list)
        return list
    }

    /** Resolves the active list again; [switchList] moves on from the current one as resolveList's forceCreate does. */
    suspend fun refresh(switchList: Boolean): ShoppingList? = resolveList(switchList)
}
