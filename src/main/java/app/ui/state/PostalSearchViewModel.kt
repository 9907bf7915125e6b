package app.ui.state

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.PostalCodeGeocoder
import app.geo.NearbyMarkets
import kotlinx.coroutines.launch
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * mapLatest requires the experimental opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PostalSearchViewModel(
    val context: Context,
    val api: NearbyMarkets,
    val repository: PostalCodeGeocoder,
) : ViewModel() {
    // Interner Zustand
    val searchState = MutableStateFlow<SearchState>(None)
    
    // Von der UI beobachteter Zustand
    val uiStateFlow: StateFlow<UiState> = searchState
        .mapLatest { UiState(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState(None))
    
    /**
     * Holds the running search so a newer one can replace it.
     */
    private var searchJob: Job? = null

    /** Starts a search for [postalCode], replacing one still running. */
    fun onSearch(postalCode: String) {
        searchJob?.cancel()
        searchState.value = Searching
        searchJob = viewModelScope.launch { search(postalCode) }
    }

    /** The screen has taken the result (navigated to the list): back to no search. */
    fun onResultConsumed() {
        searchState.value = None
    }
}
