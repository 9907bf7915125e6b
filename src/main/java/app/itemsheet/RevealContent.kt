/*
 * Composable body for a reveal scope: a Scaffold whose top bar is a TopBarContent built from the
 * reveal action, pager and shared UI state, and whose content is a ContentSlot in its Scaffold
 * role.
 */
package app.itemsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.theme.AppColors
import com.svenjacobs.reveal.RevealScope
import com.svenjacobs.reveal.RevealState

class RevealContent(
    private val revealAction: () -> Unit,
    private val pagerState: PagerState,
    private val uiState: MutableState<UiState>,
    private val topBarActions: @Composable RowScope.() -> Unit,
    private val viewModel: ProductDetailViewModel,
    private val revealState: RevealState,
    private val onDismiss: (String) -> Unit,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke(revealScope: RevealScope) {
        // Zero contentWindowInsets keep system bar insets out of contentPadding, so the padding
        // handed to ContentSlot, which casts it to PaddingValues, covers only the Scaffold's own
        // bars.
        Scaffold(
            topBar = {
                TopBarContent(revealAction, pagerState, uiState, topBarActions, 0).invoke()
            },
            containerColor = AppColors.Background,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { contentPadding ->
            ContentSlot(uiState, viewModel, revealScope, pagerState, revealState, onDismiss, onSelect).invoke(contentPadding)
        }
    }
}
