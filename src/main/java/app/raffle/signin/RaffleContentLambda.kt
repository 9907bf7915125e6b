/*
 * Fixes RaffleResultContent's arguments in fields, so the content can be passed where a (Composer,
 * Int) -> Unit is expected. The suppression lets this file call the Composer-taking form and
 * updateChangedFlags, which are internal to Compose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.raffle.signin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.prize.Raffle
import app.raffle.ui.RaffleResultContent

class RaffleContentLambda(
    private val raffle: Raffle,
    private val usePennyLogin: Boolean,
    private val signInState: SignInState,
    private val onGoogleSignInClick: () -> Unit,
    private val onPennySignInClick: () -> Unit,
    private val onErrorDialogConfirm: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        RaffleResultContent(
            raffle = this.raffle,
            usePennyLogin = this.usePennyLogin,
            signInState = this.signInState,
            onGoogleSignInClick = this.onGoogleSignInClick,
            onPennySignInClick = this.onPennySignInClick,
            onErrorDialogConfirm = this.onErrorDialogConfirm,
            modifier = this.modifier,
            composer = composer,
            changed = updateChangedFlags(this.changed or 1)
        )
    }
}
