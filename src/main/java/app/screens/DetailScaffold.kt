/*
 * A shared scaffold for detail screens. Its top app bar has no title, and its only action is a
 * close icon that pops the back stack. Below the bar sits a full-size Box. The Box takes the
 * scaffold's inner padding, so the content starts below the bar, and the caller's content runs in
 * BoxScope so it can align its own children.
 */
package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import de.tellanex.app.R

/** A detail screen of the Benefits tab: a close button that goes back, the [content] centred at the top below it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailScaffold(navController: NavController, content: @Composable BoxScope.() -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The content description comes from a string resource, so accessibility
                        // services announce the close action.
                        Icon(painterResource(R.drawable.ic_close), stringResource(R.string.benefits_close))
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopCenter, content = content)
    }
}
