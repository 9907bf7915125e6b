/*
 * Syncs an offer built from the current product against the fetched shopping list. It then reports
 * Sync or DontTouch to the loader in a coroutine launched in the caller's scope.
 */
package app.shopping.ui

import app.adapter2.SyncMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SignInStateSyncer(private val viewModel: ShoppingViewModel) {
    suspend fun CoroutineScope.sync() {
        // A missing or failed product result ends sync before the syncer is called.
        val product = viewModel.productState.stateFlow.value?.getOrNull() ?: return

        val offer = ShoppingViewModel.createOffer(viewModel, product)
        val result = viewModel.dependencies.offerSyncer.sync(ShoppingViewModel.fetchShoppingList(viewModel), offer)
        // The follow-up runs in its own coroutine
        launch {
            when (result) {
                SyncMode.Sync -> viewModel.loader.onOfferSynced(offer)
                SyncMode.DontTouch -> viewModel.loader.onOfferSyncSkipped(offer)
            }
        }
    }
}
