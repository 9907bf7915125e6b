package app.viewmodel2

import kotlinx.coroutines.flow.filterNotNull

/**
 * Observe lists and update UI state.
 */
internal suspend fun ObserveListsCoroutine(viewModel: ListDetailViewModel2) =
    viewModel.history.observeList().filterNotNull().collect(ListCollector(viewModel))
