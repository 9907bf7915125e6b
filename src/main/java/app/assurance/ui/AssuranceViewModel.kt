/*
 * Holds the assurance screen's Compose state and builds an AssuranceManager whose collaborators
 * write into that same state object.
 */
package app.assurance.ui

import androidx.appcompat.widget.h1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.assurance.model.AssuranceUiState
import app.assurance.session.AssuranceEnvironment
import app.assurance.session.AssuranceManager
import app.assurance.session.AssuranceStateManager
import app.assurance.session.StateUpdater
import java.util.concurrent.Executors

class AssuranceViewModel(
    assuranceStateManager: AssuranceStateManager,
    environment: AssuranceEnvironment
) : ViewModel() {

    val assuranceState: MutableState<AssuranceUiState> = mutableStateOf(AssuranceUiState(null))
    /**
     * Created once per ViewModel with its own single-thread scheduled executor; h1_2 and the
     * StateUpdater both receive assuranceState, so they update one shared object.
     */
    val assuranceManager =
        AssuranceManager(assuranceStateManager, Executors.newSingleThreadScheduledExecutor(), h1_2(assuranceState, environment, StateUpdater(assuranceState, 2), 20))
}
