/*
 * Captures the arguments of a name-taking dialog call so Compose can re-run it with a composer,
 * passing the stored flags through updateChangedFlags first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.shopping.ui.OfferScreens

internal class NameDialogLambda(private val name: String, private val onDismiss: () -> Unit, private val onAction: (String) -> Unit, private val composer: Modifier, private val flags: Int, private val kind: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Bit 1 forces the restarted composable to recompose
        val flag = flags or 1

        val updatedFlags = updateChangedFlags(flag)
        // Kind 0 re-runs the rename dialog; every other kind re-runs OfferScreens.ErrorDialog with
        // the same arguments.
        when (kind) {
            0 -> renameListDialog(name, onDismiss, onAction, composer, p1, updatedFlags)
            else -> OfferScreens.ErrorDialog(name, onDismiss, onAction, composer, p1, updatedFlags)
        }
    }
}
