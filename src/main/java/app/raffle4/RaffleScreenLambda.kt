/*
 * Builds the composable content for a reveal area: a Scaffold with RaffleTopBar whose body is
 * RaffleScreenBody, fed from fields of the uiState snapshot. Reading uiState.value during
 * composition ties the body to that state, so it recomposes when the state changes. The callbacks
 * passed to the body write back to the shared mutable states (codeSize, codeClickCount,
 * pendingPrizeId), show a long Toast with roundUpInfoText, or forward toggles and prize activation
 * to viewModel. Zero window insets leave inset handling to outerPadding and the Scaffold's
 * contentPadding.
 */
package app.raffle4

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.body.RaffleScreenBody
import app.reveal.RevealScope

/**
 * Content of the reveal area: a scaffold whose body renders the raffle screen from [uiState].
 */
fun raffleRevealContent(
    modifier: Modifier,
    outerPadding: PaddingValues,
    scrollState: ScrollState,
    codeClickCount: MutableIntState,
    context: Context,
    roundUpInfoText: String,
    viewModel: PaybackScreen,
    uiState: MutableState<UiState>,
    onPaybackClick: () -> Unit,
    bitmap: MutableState<Bitmap?>,
    codeSize: MutableState<IntSize>,
    pendingPrizeId: MutableState<String?>,
): @Composable RevealScope.() -> Unit = {
    Scaffold(
        modifier = modifier,
        topBar = { RaffleTopBar() },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { contentPadding ->
        RaffleScreenBody(
            outerPadding,
            scrollState,
            uiState.value.raffle.title,
            uiState.value.ticketCount,
            uiState.value.isLoading,
            uiState.value.codeState,
            bitmap.value,
            uiState.value.codeText,
            uiState.value.roundUp.isAvailable,
            uiState.value.roundUp.isChecked,
            uiState.value.payback.isChecked,
            uiState.value.payback.isAvailable,
            uiState.value.employeeCard.isAvailable,
            uiState.value.employeeCard.isChecked,
            uiState.value.raffle.prizes,
            { size: IntSize -> codeSize.value = size },
            { codeClickCount.intValue += 1 },
            { Toast.makeText(context, roundUpInfoText, Toast.LENGTH_LONG).show() },
            { checked: Boolean -> viewModel.onRoundUpToggled(checked) },
            { checked: Boolean ->
                // Without an available payback account the toggle leads to the payback flow instead
                if (checked && !uiState.value.payback.isAvailable) {
                    // In this branch the view model gets no toggle call, so payback.isChecked is
                    // left unchanged here.
                    onPaybackClick()
                } else {
                    // Reached when unchecking, whatever the availability, or when checking with
                    // payback available. For example, checked=false with isAvailable=false still
                    // lands here.
                    viewModel.onPaybackToggled(checked)
                }
            },
            viewModel::onEmployeeCardToggled,
            { prizeId: String ->
                pendingPrizeId.value = prizeId
                // The id is stored first, so pendingPrizeId already holds it when
                // onActivatePrizeClicked runs.
                viewModel.onActivatePrizeClicked(prizeId)
            },
            Modifier.padding(contentPadding),
        )
    }
}
