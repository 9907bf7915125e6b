/*
 * Two full-screen placeholders for a content area: a loading spinner and an error text. Both
 * accept a nullable modifier and fall back to the empty Modifier before filling the space.
 */
package indicators

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.tellanex.app.R
import loading.LoadingIndicator

/** A centred progress spinner over the whole space. */
@Composable
fun LoadingView(modifier: Modifier?) {
    Box((modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) { LoadingIndicator() }
}

/** A centred message that the content can't be shown right now. */
@Composable
fun ErrorView(modifier: Modifier?) {
    // The 24.dp padding keeps a long, wrapping message off the screen edges.
    Box((modifier ?: Modifier).fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.payback_overlay_error))
    }
}
