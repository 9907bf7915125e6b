package raffle

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.coroutines.RaffleExceptionHandler
import kotlinx.coroutines.launch

/**
 * Loads the raffle, with images sized to 96dp in pixels.
 *
 * @param raffleId UUID of raffle.
 */
internal fun RaffleViewModel.loadRaffle(raffleId: String, density: Density) {
    // Converts 96dp to whole pixels for the current density, e.g. 288px at density 3.
    val imageSize = with(density) { 96.dp.roundToPx() }
    // Failures go to RaffleExceptionHandler instead of crashing the scope.
    viewModelScope.launch(RaffleExceptionHandler(this)) {
        fetchRaffle(raffleId, imageSize)
    }
}
