/*
 * Renders the Payback screen body from one shared UiState. The outer instance wraps everything in
 * a loading layout padded by the scaffold. Its content calls this class again with kind 0 to show
 * either an error view or the web view. The web view gets the URL, the session token and the App
 * Check token.
 */
package app.payback

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import loading.ContentLoadingLayout
import components.PaybackWebView
import indicators.ErrorView

internal class PaybackContentLambda(
    private val kind: Int,
    private val state: State<UiState>,
    private val onClose: () -> Unit,
) {
    // Kind 0 draws the body inside the loading layout; any other kind is the padded scaffold content around it.
    @Composable
    operator fun invoke(scope: Any) {
        val currentState by state
        when (kind) {
            // An error replaces the web view entirely; loading is only shown by the outer layout.
            0 -> if (currentState.isError) {
                ErrorView(null)
            } else {
                PaybackWebView(
                    currentState.url,
                    currentState.sessionToken,
                    currentState.firebaseAppCheckToken,
                    onBack = onClose,
                )
            }
            else -> ContentLoadingLayout(
                currentState.isLoading,
                { EmptyContentLambda() },
                Modifier.padding(scope as PaddingValues),
            ) {
                // The inner instance reads the same State and onClose, so it recomposes with the
                // outer one and closes through the same callback.
                PaybackContentLambda(0, state, onClose)(this)
            }
        }
    }
}
