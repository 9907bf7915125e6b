/*
 * Loads a raffle page while its key is fetched into the page cache, then runs prizeDraw on the
 * loaded page, and publishes the page only after both background jobs finish.
 */
package raffle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.preloadPages(viewModel: LoadingState, pageKey: String, pageIndex: Int) {
    val nextPageLoad = async { viewModel.loadRaffleWithDelay(pageKey) }
    val nextPageCache = launch { pageFetch(viewModel, pageKey) }

    val page = nextPageLoad.await()
    val cacheWarm= launch { viewModel.prizeDraw(page, pageIndex) }

    nextPageCache.join()
    cacheWarm.join()

    viewModel.currentPage.value = page
}
