/*
 * Provides a loading slot that shows a progress indicator inside the padding it is given.
 */
package raffle

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.widgets.ProgressIndicator

/**
 * Padding comes before fillMaxSize, so the indicator fills only the inset area.
 */
internal val ContentPaddingSlot: @Composable (contentPadding: PaddingValues) -> Unit =
    { contentPadding ->
        ProgressIndicator(
            modifier = Modifier.padding(contentPadding).fillMaxSize(),
        )
    }
