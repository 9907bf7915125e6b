/*
 * A composable that forwards a list's screen data and every callback unchanged to ItemList, adding
 * no state or logic of its own.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shoppinglist.ShoppingList
import app.util.ItemList
import kotlinx.collections.immutable.ImmutableList

/**
 * The three flags mirror ListState, where ListCollector derives them from the list's members, its
 * admins and the active-list count.
 */
@Composable
fun ListScreenContent(
    list: ShoppingList,
    shareableItems: ImmutableList<Any>,
    isShared: Boolean,
    isAdmin: Boolean,
    isSingleList: Boolean,

    onInviteUserClick: () -> Unit,
    onMyListsClick: () -> Unit,
    onParticipantsClick: () -> Unit,
    onDeleteListClick: () -> Unit,
    onDeleteListConfirmed: (ShoppingList) -> Unit,
    onRenameListConfirmed: (ShoppingList, String) -> Unit,
    onLeaveListConfirmed: (ShoppingList) -> Unit,
    onShareClick: () -> Unit,
    modifier: Modifier
) {
    // Every argument passes straight through; modifier has no default here, so callers must always
    // supply one.
    ItemList(
        list,
        shareableItems,
        isShared = isShared,
        isAdmin = isAdmin,
        isSingleList = isSingleList,
        onInviteUserClick = onInviteUserClick,
        onMyListsClick = onMyListsClick,
        onParticipantsClick = onParticipantsClick,
        onDeleteListClick = onDeleteListClick,
        onDeleteListConfirmed = onDeleteListConfirmed,
        onRenameListConfirmed = onRenameListConfirmed,
        onLeaveListConfirmed = onLeaveListConfirmed,
        onShareClick = onShareClick,
        modifier = modifier
    )
}
