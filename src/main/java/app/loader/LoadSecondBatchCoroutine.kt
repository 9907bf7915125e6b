/*
 * Collects the loader's updates into a new list through a BatchCollector given the store and index
 * 1.
 */
package app.loader

import state.MutableState

suspend fun loadSecondBatch(loader: MutableHoursEntry, store: MutableState<Any?>) {
    val list = ArrayList<Any?>()
    loader.updates().collect(BatchCollector(list, store, 1))
}
