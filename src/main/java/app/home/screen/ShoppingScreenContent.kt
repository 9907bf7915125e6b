/*
 * Renders one of five screen parts from a shared state holder, picked by the index fixed at
 * construction. Each branch casts state.value to the type it expects, so the caller must pair each
 * index with a matching state type, or composition throws ClassCastException. Index 3 reuses index
 * 2 for its loading and error content.
 */
package app.home.screen

import android.support.v4.media.session.a_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.entitlement.ui.EntitlementState
import app.home.content.ContentLoadingDefaults
import app.home.content.ContentState
import app.home.layout.SectionedLayout
import app.home.sections.ShoppingSectionContent
import app.ui.empty.EmptyState
import app.ui.loading.ContentLoadingLayout
import app.ui.loading.showError
import app.ui.progress.LoadingIndicator

class ShoppingScreenContent(
    private val state: MutableState<*>,
    private val screenIndex: Int
) {

    /**
     * Branches 1, 3 and the default cast the receiver to PaddingValues; branches 0 and 2 ignore
     * it.
     */
    @Composable
    operator fun invoke(receiver: Any) {
        when (screenIndex) {
            0 -> {
                val stateValue = state.value as UiState
                // The title depends on whether any item is selected: one selected item picks
                // R.string.cocktail, and none picks R.string.playlist.
                Text(
                    text = stringResource(
                        if (stateValue.list.countSelected() > 0) R.string.cocktail
                        else R.string.playlist
                    ),
                    style = MaterialTheme.typography.c
                )
            }

            1 -> {
                val contentPadding = receiver as PaddingValues
                // All three sections read the same state and are told apart only by the indices 1
                // to 3.
                SectionedLayout(
                    { ShoppingSectionContent(state, 1) },
                    { ShoppingSectionContent(state, 2) },
                    { ShoppingSectionContent(state, 3) },
                    Modifier.padding(contentPadding)
                )
            }

            2 -> {
                val stateValue = state.value as ContentState
                // While loading, only the indicator shows; otherwise the error, message and action
                // go to showError.
                if (stateValue.isLoading) {
                    LoadingIndicator(null)
                } else {
                    showError(
                        stateValue.error,
                        stateValue.message,
                        stateValue.action
                    )
                }
            }

            3 -> {
                val contentPadding = receiver as PaddingValues
                // The trailing lambda builds a new index 2 instance over the same state and passes
                // on this lambda's receiver.
                ContentLoadingLayout(
                    (state.value as ContentState).content,
                    ContentLoadingDefaults,
                    Modifier.padding(contentPadding)
                ) {
                    ShoppingScreenContent(state, 2)(this)
                }
            }

            else -> {
                val contentPadding = receiver as PaddingValues
                Box(modifier = Modifier.padding(contentPadding)) {
                    // Loading and Error render fixed content; only Complete passes its data on.
                    when (val value = state.value as EntitlementState) {
                        EntitlementState.Loading -> a_2.j(null, currentComposer, 0)
                        is EntitlementState.Complete -> a_2.h(value.data, null, currentComposer, 0)
                        // Error shows an empty state built from fixed string and image resources.
                        EntitlementState.Error -> EmptyState(
                            stringResource(2131755160),
                            painterResource(2131165519)
                        )
                    }
                }
            }
        }
    }
}
