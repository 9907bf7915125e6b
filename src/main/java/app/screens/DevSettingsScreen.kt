/*
 * A developer settings screen with a back button, a heading and one line that formats the
 * configuration source's kind into a string resource.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import config.ConfigSource
import de.tellanex.app.R

/** Route DevSettingsRoute: the tree builds no settings for it beyond the route, so it names the build's environment. */
@Composable
fun DevSettingsScreen(navController: NavHostController) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.more_back)) }
        Text(stringResource(R.string.more_dev_settings), style = MaterialTheme.typography.headlineSmall)
        // A new ConfigSource is constructed on every recomposition only to read its kind.
        Text(stringResource(R.string.dev_settings_environment, ConfigSource().kind), modifier = Modifier.padding(vertical = 8.dp))
    }
}
