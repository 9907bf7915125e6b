/*
 * Records a call-to-action click for the shown prize, taking the prize from the first uiState that
 * holds one.
 */
package app.prize3

import androidx.lifecycle.viewModelScope
import app.tracking.RaffleScreens
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

fun PrizeViewModel.selectPrize() {
    viewModelScope.launch {
        // first suspends until a Prize state arrives; if none ever comes, the coroutine waits
        // until viewModelScope is cancelled.
        val prizeState = uiState
            .map { it.prizeState }
            .filterIsInstance<Prize>()
            .first()
        val prize = prizeState.prize

        prizeRepository.prizeTracker.trackCtaClick(
            raffleId = prize.raffleId,
            currentScreen = RaffleScreens.prizeDetail,
            entitlementCode = prize.uuid,
            entitlementTitle = prize.title,
            entitlementCategory = prize.templateId
        )
    }
}
