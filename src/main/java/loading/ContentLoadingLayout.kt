/*
 * Switches between a loading slot and a content slot inside one Box, so both share the same
 * modifier and alignment.
 */
package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Shows [loadingContent] while [isLoading], else [content]. */
@Composable
fun ContentLoadingLayout(
    isLoading: Boolean,
    loadingContent: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier, contentAlignment = contentAlignment) {
        // Only one slot is in composition at a time, so state remembered inside content is
        // discarded while loading is shown.
        if (isLoading) loadingContent() else content()
    }
}
