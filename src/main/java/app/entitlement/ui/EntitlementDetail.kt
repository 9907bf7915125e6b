/*
 * Renders one PAYBACK consent from the view model's state. A top bar holds a back button and the
 * consent's name, shown only once data has loaded. The body switches between a loading indicator,
 * a not-found message and the scrollable legal text.
 */
package app.entitlement.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.text.HtmlCompat
import app.theme.AppDimens
import de.tellanex.app.R
import loading.LoadingIndicator

/** The detail of one PAYBACK consent: its name and full legal text. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EntitlementDetail(viewModel: EntitlementViewModel, onBackClick: () -> Unit) {
    val state by viewModel.mutableState.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text((state as? EntitlementData)?.entitlement?.displayName.orEmpty()) },
                navigationIcon = { TextButton(onBackClick) { Text(stringResource(R.string.benefits_back)) } },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopCenter) {
            // Binding state to a local lets the smart cast to EntitlementData work, which the
            // delegated property cannot do. The when must cover every state.
            when (val current = state) {
                EntitlementState.Loading -> LoadingIndicator()
                EntitlementState.Empty -> Text(stringResource(R.string.entitlement_not_found), Modifier.padding(AppDimens.contentPadding))
                is EntitlementData -> Column(Modifier.verticalScroll(rememberScrollState()).padding(AppDimens.contentPadding)) {
                    // Turns the HTML legal text into plain text: toString drops the styling spans,
                    // and trim cuts the line breaks that block tags such as <p> leave at the ends.
                    Text(
                        HtmlCompat.fromHtml(current.entitlement.legalText, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim(),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
