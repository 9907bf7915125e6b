/*
 * Holds the arguments of a list dialog call and, when Compose invokes it with a composer, re-calls
 * that dialog with recomputed changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ListDialogLambda(private val listName: String, private val onConfirm: () -> Unit, private val onDismiss: () -> Unit, private val composer: Modifier, private val flags: Int, private val kind: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Bit 1 forces the restarted composable to recompose
        val flag = flags or 1

        val updatedFlags = updateChangedFlags(flag)
        // Kind 0 restarts the plain list dialog; any other value restarts the sharing dialog.
        when (kind) {
            0 -> showListDialog(listName, onConfirm, onDismiss, composer, p1, updatedFlags)
            else -> showListSharingDialog(listName, onConfirm, onDismiss, composer, p1, updatedFlags)
        }
    }
}
