/*
 * Shows the loading indicator with no argument, used as placeholder content.
 */
package app.payback

import androidx.compose.runtime.Composable
import indicators.LoadingView

internal object EmptyContentLambda {
    @Composable
    operator fun invoke() {
        LoadingView(null)
    }
}
