/*
 * Updates the data store, used as a ConfigStore, with the given page key.
 */
package app.region

import app.tracking.PageKey

class RegionLoadSuspend(private val dataStore: DynamicLinksHandler, private val useCase: PageKey) {
    suspend operator fun invoke() {
        (dataStore.store as ConfigStore).update(useCase)
    }
}
