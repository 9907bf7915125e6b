/*
 * When requestInAppReview turns true and the context resolves to an activity, it shows the
 * shopping-list offer through the repository and then sets loadingState to false. With no
 * activity, loadingState is left unchanged.
 */
package app.offers2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun offerShoppingListEffect(
    viewModel: RaffleViewModel,
    context: Context,
    stateFlow: MutableState<UiState>
) {
    LaunchedEffect(stateFlow.value.requestInAppReview) {
        if (!stateFlow.value.requestInAppReview) {
            return@LaunchedEffect
        }
        val activity = context.findActivity() ?: return@LaunchedEffect
        viewModel.repository.showOffer(ShoppingListPrompt.OfferToShoppingList, activity)
        viewModel.loadingState.value = false
    }
}
