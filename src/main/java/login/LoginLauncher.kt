/*
 * Connects LoginViewModel to the activity-result API. The login action asks the view model for an
 * intent, the authIntent that appears in its state is launched, and the result goes back to
 * onAuthResult, which clears it again.
 */
package login

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext

/** Starts the sign-in page of [viewModel] when it has one and hands its result back; returns the login action. */
@Composable
fun rememberLogin(viewModel: LoginViewModel): () -> Unit {
    val context = LocalContext.current
    val state by viewModel.mutableUiState.collectAsState()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), viewModel::onAuthResult)
    // Keyed on authIntent, the effect reruns only when the intent changes. onAuthResult resets it
    // to null, so the next login's new intent launches again.
    LaunchedEffect(state.authIntent) { state.authIntent?.let { launcher.launch(it) } }
    // The context read during composition is captured here because login needs it to initialize
    // the session manager.
    return { viewModel.login(context) }
}
