/*
 * Sorts a batch of items by their cache state and writes each group to a different store.
 * Unchecked items go to the transport repository, checked ones to the local target, and items
 * whose cache answer is null go to the remote source; the statuses are returned.
 */
package app.adapter2

import app.settings2.CallbackAdapter
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem

class ShoppingListSync(
    private val itemChecker: CacheSource,
    private val remoteSource: RemoteItemSource,
    private val localStore: CallbackAdapter,
    private val transport: EntryUpdater,
) {

    suspend fun syncItems(
        shoppingList: ShoppingList,
        shoppingListItems: List<ShoppingListItem>,
        deleteOld: Boolean,
    ) : List<ItemStatus> {
        // isCached gives a nullable Boolean, and a null result marks the item Added. For example,
        // items a, b and c with results true, null and false give [Unchecked, Added, Checked].
        val itemsWithStatus = shoppingListItems.map { item ->
            val status = when (itemChecker.isCached(shoppingList, item.uuid)) {
                true -> ItemStatus.Unchecked
                false -> ItemStatus.Checked
                null -> ItemStatus.Added
            }
            item to status
        }

        val unchecked = itemsWithStatus.filter { it.second == ItemStatus.Unchecked }.map { it.first }
        // copy the unchecked entries with the default quantity into the target
        transport.repository.storeEntries(shoppingList, unchecked.map { it.copy(quantity = ShoppingListItem.DEFAULT_QUANTITY, checked = false) }, deleteOld)

        val checked = itemsWithStatus.filter { it.second == ItemStatus.Checked }.map { it.first }
        // Checked copies have their quantity cleared to null. Both storeEntries calls run even
        // when their group is empty, and each passes deleteOld through.
        localStore.target.storeEntries(shoppingList, checked.map { it.copy(quantity = null, checked = true)}, deleteOld)

        // write the added items back to the remote location
        val uncheckedUUIDs = itemsWithStatus.filter { it.second == ItemStatus.Added }.map { it.first }
        remoteSource.updateItems(shoppingList, uncheckedUUIDs)

        // The statuses keep the order of shoppingListItems, so index i describes the i-th input
        // item. An exception in any write above ends the call before this point.
        return itemsWithStatus.map { it.second }
    }
}
