/*
 * Renders the product-detail sheet body in one of two roles fixed at construction. The Scaffold
 * role takes the content padding and fills it. It wraps everything in a ContentLoadingLayout
 * driven by the isLoading flag, and inside that layout it builds a second ContentSlot in the inner
 * role. The inner role shows RevealCanvasScreen while isContentLoading is set, and otherwise an
 * OfferBottomSheet fed from the current UiState and the ViewModel. Both roles read the shared
 * uiState, so changes to it recompose them.
 */
package app.itemsheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.components.ContentLoadingLayout
import com.svenjacobs.reveal.RevealScope
import com.svenjacobs.reveal.RevealState

/**
 * The primary constructor is private, so caseIndex is only ever 0 or 1. The public constructors
 * differ only in whether uiState comes last (0) or first (1), so argument order alone picks the
 * role.
 */
class ContentSlot private constructor(
    private val caseIndex: Int,
    private val viewModel: ProductDetailViewModel,
    private val revealScope: RevealScope,
    private val pagerState: PagerState,
    private val revealState: RevealState,
    private val onDismiss: (String) -> Unit,
    private val onSelect: (String) -> Unit,
    private val uiState: MutableState<UiState>
) {
    // Content shown inside the ContentLoadingLayout
    constructor(
        viewModel: ProductDetailViewModel,
        revealScope: RevealScope,
        pagerState: PagerState,
        revealState: RevealState,
        onDismiss: (String) -> Unit,
        onSelect: (String) -> Unit,
        uiState: MutableState<UiState>
    ) : this(0, viewModel, revealScope, pagerState, revealState, onDismiss, onSelect, uiState)

    // Content of the Scaffold, receives the content padding
    constructor(
        uiState: MutableState<UiState>,
        viewModel: ProductDetailViewModel,
        revealScope: RevealScope,
        pagerState: PagerState,
        revealState: RevealState,
        onDismiss: (String) -> Unit,
        onSelect: (String) -> Unit
    ) : this(1, viewModel, revealScope, pagerState, revealState, onDismiss, onSelect, uiState)

    @Composable
    operator fun invoke(argument: Any) {
        when (caseIndex) {
            0 -> {
                // Reading uiState.value here subscribes this composition, so toggling
                // isContentLoading switches between the placeholder canvas and the sheet.
                if (uiState.value.isContentLoading) {
                    RevealCanvasScreen(null)
                } else {
                    val purchaseOptions = uiState.value.items
                    val showAddToShoppingListCoachMark = uiState.value.showAddToShoppingListCoachMark

                    // Each method reference is remembered with viewModel as the key, so the same
                    // callback object is passed on every recomposition; only a new ViewModel
                    // instance creates new ones.
                    val onQuantityIncrease = remember(viewModel) { viewModel::onQuantityIncreaseClick }
                    val onQuantityDecrease = remember(viewModel) { viewModel::onQuantityDecreaseClick }
                    val onItemClick = remember(viewModel) { viewModel::onItemClick }
                    val isQuantityButtonVisible = uiState.value.isQuantityButtonVisible

                    OfferBottomSheet(
                        revealScope,
                        pagerState,
                        revealState,
                        purchaseOptions,
                        showAddToShoppingListCoachMark,
                        isQuantityButtonVisible,
                        onQuantityIncrease,
                        onQuantityDecrease,
                        onDismiss,
                        onSelect,
                        onItemClick,
                        null
                    )
                }
            }

            else -> {
                // In this role the argument must be PaddingValues; any other type throws
                // ClassCastException.
                val paddingValues = argument as PaddingValues
                val modifier = Modifier.fillMaxSize().padding(paddingValues)

                ContentLoadingLayout(
                    uiState.value.isLoading,
                    {},
                    modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // The nested slot uses the uiState-last constructor, so it runs the inner
                    // branch, which ignores the argument passed here.
                    ContentSlot(viewModel, revealScope, pagerState, revealState, onDismiss, onSelect, uiState).invoke(this)
                }
            }
        }
    }
}
