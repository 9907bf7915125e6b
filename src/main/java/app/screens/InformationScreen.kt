package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.navigation.routes2.WebView2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.tellanex.app.R

/**
 * Route InformationRoute: the legal documents whose addresses Remote Config holds (`url_imprint`,
 * `url_terms`, `url_privacy`, as LoadLegalUrlsJob reads them), each opened in the in-app web view.
 * A document without an address is not listed.
 */
@Composable
fun InformationScreen(navController: NavHostController) {
    val config = remember { FirebaseRemoteConfig.getInstance() }
    val documents = listOf(
        R.string.legal_imprint to "url_imprint",
        R.string.legal_terms to "url_terms",
        R.string.legal_privacy to "url_privacy",
    ).map { (title, key) -> stringResource(title) to config.getString(key) }.filter { it.second.isNotEmpty() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.more_back)) }
        Text(stringResource(R.string.more_information), style = MaterialTheme.typography.headlineSmall)
        documents.forEach { (title, url) ->
            Text(
                title,
                modifier = Modifier.fillMaxWidth().clickable { navController.navigate(WebView2(title, url)) }.padding(vertical = 16.dp),
            )
            HorizontalDivider()
        }
    }
}
