/*
 * A legal information screen. It builds title, address and section triples from the view model's
 * state, drops every entry whose address is empty, and draws one clickable row with a divider for
 * each remaining entry under the heading. A row's click is a LegalLinkAction. That action holds
 * the view model, the state and a navigation callback that opens WebView2 with the title and the
 * address.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.legal.LegalLinkAction
import app.legal.LegalLinksViewModel
import app.legal.LegalScreenComposables
import app.navigation.routes2.WebView2
import de.tellanex.app.R

/**
 * Route InformationRoute: the legal documents of [LegalLinksViewModel] (their addresses from Remote
 * Config, `url_imprint`, `url_terms`, `url_privacy`, loaded by LoadLegalUrlsJob) under the title of
 * [LegalScreenComposables]; each opens through [LegalLinkAction] in the in-app web view. A document
 * without an address is not listed.
 */
@Composable
fun InformationScreen(navController: NavHostController, viewModel: LegalLinksViewModel = hiltViewModel()) {
    // This stays a State instead of a delegated value, so LegalLinkAction receives the State
    // object and not a snapshot of its value.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val onNavigate: (String, String) -> Unit = { title, url -> navController.navigate(WebView2(title, url)) }
    // The list order is the order on screen: imprint, terms, privacy. The third value of each
    // triple is passed to LegalLinkAction unchanged.
    val documents = listOf(
        Triple(R.string.legal_imprint, state.value.imprintUrl, 1),
        Triple(R.string.legal_terms, state.value.termsUrl, 0),
        Triple(R.string.legal_privacy, state.value.privacyUrl, 2),
    ).map { (title, url, section) -> Triple(stringResource(title), url, section) }.filter { it.second.isNotEmpty() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.more_back)) }
        // The heading takes its headlineSmall style from ProvideTextStyle and is not styled
        // directly.
        ProvideTextStyle(MaterialTheme.typography.headlineSmall) { LegalScreenComposables.legalScreen(currentComposer, 0) }
        documents.forEach { (title, _, section) ->
            val onClick = remember(viewModel, title, section) { LegalLinkAction(viewModel, onNavigate, title, state, section) }
            Text(
                title,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
            )
            HorizontalDivider()
        }
    }
}
