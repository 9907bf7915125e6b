package app.itemsheet

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Resolves the shopping list and, if there is one, updates it for [item]: with a
 * non-zero quantity the item's id is passed to the list cache and a [RetryRegionsTask]
 * is launched; otherwise the mapped list entry is added and a [RefreshRegionsTask]
 * is launched.
 */
class ResolveRegionsFlow(private val owner: ProductDetailViewModel, private val item: Item) {
    suspend fun run() = coroutineScope {
        // A null list ends the flow before any mapping, cache write or launched sync happens.
        val list = owner.listResolver.resolveList(false) ?: return@coroutineScope
        val mapped = owner.couponMapper.toListEntry(item.data)
        // Non-zero quantity means the item is already on the list, so only its uuid is refreshed
        // in the cache.
        if (item.quantity != 0) {
            val source = listOf(item.data.uuid)
            owner.listCache.updateEntries(list, source)
            // The launched sync is a child of coroutineScope, so run() returns only after it
            // completes.
            launch { RetryRegionsTask(owner, item).run() }
        } else {
            val source = listOf(mapped)
            owner.preloadImages.addEntries(list, source, true)
            launch { RefreshRegionsTask(owner, item).run() }
        }
    }
}
