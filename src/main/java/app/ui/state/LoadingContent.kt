/*
 * Switches between two slots inside one Box, so exactly one is composed at a time and the modifier
 * applies to whichever one shows.
 */
package app.ui.state

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows [loading] while [isLoading], else [content]. */
@Composable
fun LoadingContent(
    isLoading: Boolean,
    loading: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        if (isLoading) loading() else content()
    }
}
