package app.grocery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Saves the first entry of the loaded list unless it is already saved.
 */
class RefreshLambda(
    val viewModel: ShoppingListViewModel
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens unless loaded content with at least one unsaved first entry is present.
        val content = viewModel.uiState.value.content as? LoadedListContent ?: return
        val firstEntry = content.entries.firstOrNull() ?: return
        if (firstEntry.isSaved) return
        // coroutineScope suspends until the save, and any children it starts, finish.
        coroutineScope(SaveEntryLambda(null, firstEntry, viewModel) as suspend CoroutineScope.() -> Unit)
    }
}
