package app.viewmodel2

import app.adapter2.observeList
import kotlinx.coroutines.flow.filterNotNull

/**
 * Observe lists and update UI state.
 */
internal suspend fun ObserveListsCoroutine(viewModel: ScreenViewModel) =
    viewModel.settings.observeList().filterNotNull().collect(ListCollector(viewModel))
