/*
 * Acts as a no-argument callback that casts its untyped first and second values according to kind,
 * then stores the chosen Participant in shared state.
 */
package app.ui.card

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.participants.Participant
import kotlinx.coroutines.launch

// Kind 0 selects a market on the view model; any other kind runs the wrapped action.
class SwitchableAction(
    val first: Any,
    val second: Any,
    val state: MutableState<Participant?>,
    val kind: Int,
): () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = first as ListDetailViewModel
                val market = second as Market

                // The selection job runs asynchronously, so the state below is set before it
                // finishes.
                viewModel.viewModelScope.launch(block = MarketSelectionJob(viewModel, market))

                state.value = market.region
            }
            else -> {
                val action = first as () -> Unit
                val region = second as Participant

                // The wrapped action runs before the region is stored.
                action.invoke()
                state.value = region
            }
        }
    }
}
