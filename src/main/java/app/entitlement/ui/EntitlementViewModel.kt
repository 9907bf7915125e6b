package app.entitlement.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import entitlements.EntitlementRepository
import app.entitlement.navigation.EntitlementArgs
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel that will load the entitlement selected by the received navigation arguments
 * and publish a [EntitlementState] to UI.
 *
 * @param repository The EntitlementRepository used to interact with the data layer.
 * @param savedStateHandle The [SavedStateHandle] containing the navigation arguments.
 */
class EntitlementViewModel(
	val repository: EntitlementRepository,
	val savedStateHandle: SavedStateHandle
) : ViewModel() {
	// region public
	val entitlement: Lazy<EntitlementArgs> = lazy { EntitlementArgs(savedStateHandle) }

	/**
	 * Starts as Loading, so the UI has a state before the load finishes.
	 */
	val mutableState: MutableStateFlow<EntitlementState>

	init {
		mutableState = MutableStateFlow(EntitlementState.Loading)

		// The load runs in viewModelScope and is cancelled when the ViewModel is cleared. The
		// navigation arguments are read lazily on first access.
		viewModelScope.launch {
			EntitlementLoadAction(this@EntitlementViewModel).load(this)
		}
	}
	// endregion

}
