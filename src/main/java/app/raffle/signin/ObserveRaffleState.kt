/*
 * Pairs the login flag with the mapped auth state through UiStateFactory; collectLatest cancels an
 * unfinished raffleStateCollector call when a newer pair arrives.
 */
package app.raffle.signin

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun observeRaffleState(viewModel: RaffleSignInViewModel) {
    combine(
        viewModel.pennyLoginFlag,
        viewModel.uiStateFlow,
        UiStateFactory
    ).collectLatest { uiState ->
        raffleStateCollector(viewModel, uiState)
    }
}
