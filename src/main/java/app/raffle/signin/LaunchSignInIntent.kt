/*
 * Fetches the sign-in intent from the repository held as googleAuth and starts it; the answer
 * arrives later through the launcher's result callback.
 */
package app.raffle.signin

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

internal suspend fun launchSignInIntent(
    viewModel: RaffleSignInViewModel,
    signInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val intent = viewModel.googleAuth.getSignInIntent()
    signInLauncher.launch(intent)
}
