/*
 * The consents screen: a scaffold with a title and a text back button. While the view model is
 * loading, a centred spinner fills the body. Afterwards EntitlementList builds the lazy list from
 * the entitlements, a flag saying whether any consent is being written, the more-click callback
 * and the view model's toggle handler.
 */
package ui.entitlements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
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
import de.tellanex.app.R
import loading.LoadingIndicator

/** The list of PAYBACK consents of [viewModel], each card with its consent switch. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EntitlementsScreen(viewModel: EntitlementsViewModel, onBackClick: () -> Unit, onMoreClick: (Entitlement) -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    // This is the set of short names whose consent is being written; the list receives only
    // whether that set is non-empty.
    val processing by viewModel.entitlementsState.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.entitlements_title)) },
                navigationIcon = { TextButton(onBackClick) { Text(stringResource(R.string.benefits_back)) } },
            )
        },
    ) { padding ->
        if (uiState.isLoading) {
            // The scaffold padding keeps the spinner clear of the top bar, and fillMaxSize centres
            // it in the remaining space.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { LoadingIndicator() }
        } else {
            // The method reference passes every switch change to onConsentToggle on the same view
            // model.
            LazyColumn(
                Modifier.padding(padding),
                content = EntitlementList(uiState.entitlements, processing.isNotEmpty(), onMoreClick, viewModel::onConsentToggle),
            )
        }
    }
}
