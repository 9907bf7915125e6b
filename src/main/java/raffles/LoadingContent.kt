/*
 * A content slot that always shows the loading indicator and ignores all three invoke arguments.
 */
package raffles

import androidx.compose.runtime.Composable
import loading.LoadingIndicator

internal object LoadingContent : ContentSlot {
    @Composable
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        LoadingIndicator()
    }
}
