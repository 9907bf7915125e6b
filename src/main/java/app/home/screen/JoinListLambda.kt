/*
 * Joins a list through the DAO on the IO dispatcher, then updates the sync store, records a
 * non-null invite code as current, and shows the joining dialog for ten seconds.
 */
package app.home.screen

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class JoinListLambda(private val viewModel: ShoppingListViewModel, private val inviteCode: String?, private val listId: String) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.listRepository.holder.dao.joinList(inviteCode, listId)
        }
        viewModel.syncManager.store.update(true)
        if (inviteCode != null) {
            // Once this is the current code, ApplyDialogLambda shows no dialog when the same code
            // arrives again.
            viewModel.currentCode = inviteCode
        }
        viewModel.dialogState.value = DialogType.ShowJoiningDialog
        delay(10.seconds)
        // Hide the joining dialog again unless another dialog replaced it meanwhile
        if (viewModel.dialogState.value == DialogType.ShowJoiningDialog) {
            viewModel.dialogState.value = null
        }
    }
}
