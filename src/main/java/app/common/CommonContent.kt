/*
 * Shared loading and error placeholders for offer sections; the error placeholder offers a retry
 * and a jump to all brochures.
 */
package app.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.tellanex.app.R

/** Placeholder of a section whose data is still loading. */
@Composable
fun LoadingContent() {
    Text(stringResource(R.string.offers_loading))
}

/** A section that failed to load: retry, or open the alternative screen; [code] is shown when known (>= 0). */
@Composable
fun ErrorContent(onRetry: () -> Unit, onOpen: () -> Unit, code: Int) {
    Column {
        // A code of 0 still counts as known; pass a negative value such as -1 to get the message
        // without a code.
        Text(if (code >= 0) stringResource(R.string.offers_error_code, code) else stringResource(R.string.offers_error))
        TextButton(onClick = onRetry) { Text(stringResource(R.string.offers_retry)) }
        TextButton(onClick = onOpen) { Text(stringResource(R.string.offers_show_all_brochures)) }
    }
}
