/*
 * Exposes brochure pages for the BrochureOverview route as a StateFlow. Route arguments from the
 * saved state select the repository flow, nulls are dropped, and each list is wrapped with the
 * current page index.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.navigation.routes.BrochureOverview
import app.brochure.repository.BrochurePagesRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

class StateViewModel(
    savedStateHandle: SavedStateHandle,
    profileHelper: BrochurePagesRepository,
) : ViewModel() {

    /**
     * Decoded on first access, which happens while state is being initialized.
     */
    val args by lazy { savedStateHandle.toRoute<BrochureOverview>() }

    /**
     * Starts as an empty slot at the current page; upstream collection stops 5000 ms after the
     * last subscriber leaves.
     */
    val state = profileHelper
        .observeBrochures(args.brochureId, args.regionId)
        .mapLatest { brochures -> brochures.filterNotNull() }
        .mapLatest { brochures -> ItemContentSlot(args.currentPageIndex, brochures = brochures) }
        // Errors leave the last emitted state in place.
        .catch { }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), ItemContentSlot(args.currentPageIndex))

}
