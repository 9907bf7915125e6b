/*
 * Each builder returns a lambda that first reports the click to ListDetailViewModel2 and only then
 * calls the navigation callback, so the report always comes before navigation.
 */
package app.viewmodel2

/**
 * List actions that notify the view model and then navigate.
 */
internal fun myListsAction(
    viewModel: ListDetailViewModel2,
    onNavigateToMyLists: () -> Unit
): () -> Unit = {
    viewModel.onMyListsClick()
    onNavigateToMyLists()
}

/**
 * The invite action keeps that same order.
 */
internal fun inviteUserAction(
    viewModel: ListDetailViewModel2,
    onNavigateToInvite: () -> Unit
): () -> Unit = {
    viewModel.onInviteUserClick()
    onNavigateToInvite()
}

internal fun participantsAction(
    viewModel: ListDetailViewModel2,
    onNavigateToParticipants: () -> Unit
): () -> Unit = {
    viewModel.onParticipantsClick()
    onNavigateToParticipants()
}
