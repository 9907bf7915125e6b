/*
 * Builds click handlers that run the caller's callback first and then update a Compose state:
 * either the dialog to show or the search query.
 */
package app.viewmodel2

import androidx.compose.runtime.MutableState

// Dialog button actions
internal fun deleteListClickAction(
    onDeleteListClick: () -> Unit,
    dialogState: MutableState<Any>
): () -> Unit = {
    onDeleteListClick()
    dialogState.value = DeleteListDialog
}

internal fun shareClickAction(
    onShareClick: () -> Unit,
    dialogState: MutableState<Any>
): () -> Unit = {
    onShareClick()
    dialogState.value = ListDialog.Share
}

/**
 * Resets the query to empty once the add callback has run.
 */
internal fun searchQueryAddClickAction(
    onSearchQueryAddClick: () -> Unit,
    searchQuery: MutableState<String>
): () -> Unit = {
    onSearchQueryAddClick()
    searchQuery.value = ""
}
