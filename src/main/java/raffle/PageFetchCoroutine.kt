package raffle

import kotlinx.coroutines.CoroutineScope

// used to fetch a page by its key
internal suspend fun CoroutineScope.pageFetch(viewModel: LoadingState, key: String) {
        // Runs in the caller's scope and returns nothing from the fetch.
        viewModel.pageCache.source.fetch(key)
    }
