/*
 * Builds the shopping-list tab from HomeScreenViewModel's UiState. It shows a title, a row of
 * actions, optional invite, participants and my-lists panels, an add row with suggestions (or the
 * multi-select actions), and a three-column grid of open items followed by checked ones. Every
 * edit goes through view-model calls; local remember state holds only panel toggles and typed
 * text. The tutorial view model counts tab openings and is told about each action, and a Reveal
 * overlay around the content highlights the first pending coach mark. Private composables render
 * the tile, the quantity choices after a suggestion, the my-lists panel, the join dialog and the
 * coach-mark hint.
 */
package app.shoppinglist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.home.screen.DialogType
import app.home.screen.HomeScreenViewModel
import app.home.screen.Item
import androidx.hilt.navigation.compose.hiltViewModel
import app.participants.ParticipantsContent
import app.lists.Data
import app.invite.ChatViewModel
import app.invite.inviteContent
import app.lists.ListsViewModel
import app.lists.LoadListCoroutine
import app.dialog.renameListDialog
import app.dialog.showListDialog
import app.dialog.showListSharingDialog
import app.viewmodel2.DeleteListDialog
import app.viewmodel2.ListDialog
import app.viewmodel2.deleteListClickAction
import app.viewmodel2.deleteListConfirmAction
import app.viewmodel2.leaveListConfirmAction
import app.event.StateEvent
import app.viewmodel2.ListState
import app.viewmodel2.ScreenViewModel
import androidx.lifecycle.viewModelScope
import de.tellanex.app.R
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.rememberCoroutineScope
import app.grocery.MessageEvent
import app.grocery.SearchQueryText
import app.grocery.SuggestionData
import app.grocery.favoriteUpdateTask
import kotlinx.coroutines.launch
import app.grocery.ShoppingListViewModel as GroceryViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import app.coach.ListAction
import app.home.screen.CoachMark
import app.home.screen.IncrementCountLambda
import app.reveal.Reveal
import app.reveal.RevealOverlayScope
import app.reveal.SelectionState2
import app.reveal.rememberRevealState
import app.shopping.shoppingItem
import app.home.screen.ShoppingListViewModel as TutorialViewModel

/** The shopping-list tab: the active list's open items, then the checked ones, with the add field on top. */
@Composable
fun ShoppingListScreen(
    navContentPadding: PaddingValues,
    viewModel: HomeScreenViewModel,
    modifier: Modifier = Modifier,
    onItemDetails: (ShoppingListItem) -> Unit = {},
    shoppingListInviteId: MutableState<String?>? = null,
    scrollToTopEvent: State<StateEvent<Unit>>? = null,
    tutorial: TutorialViewModel = hiltViewModel(),
) {
    // Each opening of the tab counts; the menu's coach mark waits for the third.
    LaunchedEffect(tutorial) { IncrementCountLambda(tutorial)() }
    // An invite link's id, once handed in, opens the join dialog with it as the code, for the joiner's name.
    LaunchedEffect(shoppingListInviteId?.value) { shoppingListInviteId?.value?.let { viewModel.onJoinClick() } }
    // Collected as Compose state, so every UiState emission recomposes the tab.
    val state by viewModel.uiState.collectAsState()
    // The add field's text; it is cleared after an add and after a suggestion is picked.
    var text by remember { mutableStateOf("") }
    var showLists by remember { mutableStateOf(false) }
    // Incremented on both opening and closing presses, so the first opening uses key "lists1", a
    // close by the button makes it 2, and the next opening uses "lists3".
    var listsVisit by remember { mutableStateOf(0) }
    var showInvite by remember { mutableStateOf(false) }
    var showParticipants by remember { mutableStateOf(false) }
    val list = state.list
    // The first coach mark due is revealed over the tab (not over a dialog or multi-select); a tap on it moves the tutorial on.
    val revealState = rememberRevealState()
    // Null when there are no coach marks, while the join dialog is open, or in multi-select mode,
    // which hides any shown mark.
    val coachMark = state.coachMarks.firstOrNull().takeIf { state.inviteState == null && !list.isMultiSelectMode }
    LaunchedEffect(coachMark) {
        // Waits for the next frame, so reveal runs only after the content has been composed and
        // laid out at least once.
        withFrameNanos {}
        // Any exception from reveal is discarded, so a mark that cannot be shown leaves the tab
        // usable.
        if (coachMark != null) runCatching { revealState.reveal(coachMark) } else revealState.hide()
    }
    // The overlay hands back the revealed key as Any; it is cast to CoachMark both for the click
    // and for the hint text.
    Reveal(
        remember { SelectionState2() },
        modifier.padding(navContentPadding),
        onOverlayClick = { tutorial.onCoachMarkSelected(it as CoachMark) },
        revealState = revealState,
        overlayContent = { CoachMarkText(it as CoachMark) },
    ) {
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // The title takes its own line, so a phone-wide screen doesn't wrap it beside the buttons.
        Text(list.listName.orEmpty(), style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // Every press, opening or closing, also reports the menu action to the tutorial.
            TextButton(onClick = { showLists = !showLists; listsVisit++; tutorial.showTutorial(ListAction.ShoppingListMenu) }, Modifier.revealable(CoachMark.Menu)) {
                Text(stringResource(R.string.shopping_my_lists))
            }
            TextButton(onClick = { showInvite = !showInvite }) { Text(stringResource(R.string.shopping_share)) }
            TextButton(onClick = viewModel::onJoinClick) { Text(stringResource(R.string.shopping_join)) }
        }
        if (showInvite) {
            val chatViewModel: ChatViewModel = hiltViewModel()
            // inviteContent returns a composable that is invoked at once; without a key,
            // hiltViewModel returns the same ChatViewModel each time the panel reopens.
            inviteContent(chatViewModel, false, {}, chatViewModel.linkState.collectAsState())()
        }
        // A shared list shows its participants on demand.
        if (list.isShared) TextButton(onClick = { showParticipants = !showParticipants }) { Text(stringResource(R.string.participants)) }
        // The isShared check is repeated, so the panel disappears when the list stops being shared
        // even if the toggle is still on.
        if (showParticipants && list.isShared) ParticipantsContent(hiltViewModel())
        // Each opening gets its own ListsViewModel (it reads the lists once), as the first commit's my-lists screen does.
        if (showLists) MyLists(hiltViewModel(key = "lists$listsVisit"), hiltViewModel()) { showLists = false }
        // Multi-select replaces the add row and the suggestions with its four actions.
        if (list.isMultiSelectMode) {
            Row {
                TextButton(onClick = viewModel::onMultiSelectAllClick) { Text(stringResource(R.string.shopping_select_all)) }
                TextButton(onClick = viewModel::onMultiSelectCheckedClick) { Text(stringResource(R.string.shopping_select_checked)) }
                TextButton(onClick = viewModel::onDeleteClick) { Text(stringResource(R.string.shopping_delete)) }
                TextButton(onClick = viewModel::onMultiSelectAbortClick) { Text(stringResource(R.string.shopping_cancel)) }
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.revealable(CoachMark.Add)) {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    label = { Text(stringResource(R.string.shopping_add_hint)) },
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
                // The text is passed as typed; the field is cleared and the tutorial is told
                // regardless of what addItem does with it.
                TextButton(onClick = { viewModel.addItem(text); text = ""; tutorial.showTutorial(ListAction.ShoppingListAdd) }) {
                    Text(stringResource(R.string.shopping_add))
                }
            }
            // The current field text is the suggestion query; picking a suggestion clears the
            // field through the callback.
            AddSuggestions(hiltViewModel(), viewModel, text) { text = "" }
        }
        // Shown only once loading has finished and the list holds no items at all, checked ones
        // included.
        if (!state.isLoading && list.items.isEmpty()) Text(stringResource(R.string.shopping_empty))
        // A newly added item comes in on top: the grid shows it rather than keeping its first tile in place.
        val listState = rememberLazyGridState()
        // Keyed on the first open item's uuid, so checking off the top item also scrolls back to
        // the top, because a different item becomes first.
        val first = list.getUncheckedItems().firstOrNull()?.data?.uuid
        LaunchedEffect(first) { listState.scrollToItem(0) }
        // A tap on the shown tab scrolls the list back to the top, as on the Offers tab.
        LaunchedEffect(scrollToTopEvent?.value) { scrollToTopEvent?.value?.getContentIfNotHandled()?.let { listState.animateScrollToItem(0) } }
        // Fixed columns; ItemTile uses the same constant to decide which tiles draw an end
        // divider.
        LazyVerticalGrid(GridCells.Fixed(TILES_PER_ROW), Modifier.fillMaxWidth(), state = listState) {
            // Keys must be unique across both sections, because Compose's lazy grid throws on a
            // repeated key.
            itemsIndexed(list.getUncheckedItems(), key = { _, it -> it.data.uuid }) { index, it ->
                ItemTile(it, index, list.isMultiSelectMode, viewModel, onItemDetails, tutorial, if (index == 0) Modifier.revealable(CoachMark.Check) else Modifier)
            }
            val checked = list.getCheckedItems()
            if (checked.isNotEmpty()) {
                // The header spans a full row, so the checked tiles start in the first column
                // again.
                item(span = { GridItemSpan(maxLineSpan) }) { Text(stringResource(R.string.shopping_done), style = MaterialTheme.typography.titleSmall) }
            }
            // The index restarts at 0 here, and after the full-width header it matches each tile's
            // column just as in the open section.
            itemsIndexed(checked, key = { _, it -> it.data.uuid }) { index, it -> ItemTile(it, index, list.isMultiSelectMode, viewModel, onItemDetails, tutorial) }
        }
    }
    }
    // The dialog takes the link's id as its code once; then it is cleared, so the tab hands it on no more.
    state.inviteState?.let { JoinDialog(it, viewModel, shoppingListInviteId?.value.orEmpty()); LaunchedEffect(Unit) { shoppingListInviteId?.value = null } }
}

/**
 * Used for both the grid columns and the divider rule; changing it keeps the two in step.
 */
private const val TILES_PER_ROW = 3

/** The first commit's item tile; in multi-select mode its box shows the selection. Open items have their details below. */
@Composable
private fun ItemTile(
    item: Item, index: Int, multiSelect: Boolean, viewModel: HomeScreenViewModel, onDetails: (ShoppingListItem) -> Unit,
    tutorial: TutorialViewModel, modifier: Modifier = Modifier,
) {
    // Outside multi-select, tapping an open item also advances the check tutorial; checked items
    // and selections do not.
    val data = item.data
    Column {
        // The divider is left off the last column: with 3 per row, index 2 gives 2 % 3 == 2 and no
        // divider, while index 1 gets one.
        shoppingItem(
            data,
            onClick = {
                viewModel.onItemClick(data)
                if (!multiSelect && !data.checked) tutorial.showTutorial(ListAction.ShoppingListCheck)
            },
            modifier = modifier.fillMaxWidth().height(96.dp),
            onLongClick = { viewModel.onItemLongClick(data) },
            showEndDivider = index % TILES_PER_ROW != TILES_PER_ROW - 1,
            checked = if (multiSelect) item.selected else null,
        )
        // Details are offered only for open items outside multi-select.
        if (!multiSelect && !data.checked) TextButton(onClick = { onDetails(data) }) { Text(stringResource(R.string.shopping_details)) }
    }
}

/** "2 x", "1,5 kg": whole values without decimals, a decimal comma otherwise. */
fun quantityText(quantity: Quantity): String {
    val value = quantity.value
    // 2.0 has no fractional part and gives "2", while 1.5 gives "1,5" through the float's own text
    // with the point swapped for a comma.
    val number = if (value % 1f == 0f) value.toInt().toString() else value.toString().replace('.', ',')
    // The trim drops the trailing space when the suffix is empty, so a value of 2 with no suffix
    // reads "2".
    return "$number ${quantity.suffix}".trim()
}

/** Suggestions for the typed text (the favourites while none is typed); an added item then takes a quantity template. */
@Composable
private fun AddSuggestions(grocery: GroceryViewModel, viewModel: HomeScreenViewModel, query: String, onAdded: () -> Unit) {
    // Runs again for each query change: a blank query sends Cleared, and any other query is sent
    // trimmed.
    LaunchedEffect(query) { grocery.quantityFlow.value = if (query.isBlank()) MessageEvent.Cleared else SearchQueryText(query.trim()) }
    val state by grocery.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // The name of the last suggestion added; while it is null, the quantity rows below are not
    // composed.
    var added by remember { mutableStateOf<String?>(null) }
    var values by remember { mutableStateOf(emptyList<ShoppingListItemQuantityTemplate>()) }
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        (state.suggestions as? SuggestionData)?.items.orEmpty().forEach { suggestion ->
            TextButton(enabled = !suggestion.isAdded, onClick = {
                viewModel.addItem(suggestion.entity.name)
                added = suggestion.entity.name
                values = emptyList()
                // A suggestion counts through favoriteUpdateTask, a favourite straight in the profile store.
                val entity = suggestion.entity
                scope.launch { if (entity is ShoppingListProductSuggestionItem) favoriteUpdateTask(grocery, entity) else grocery.profileStore.updateFavorite(entity) }
                onAdded()
            }) { Text(suggestion.entity.name) }
        }
    }
    // Ends composition here until a suggestion has been added; saving a quantity sets it back to
    // null and the rows disappear.
    val name = added ?: return
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        // Only type templates become buttons; tapping one loads that type's values and replaces
        // the value row.
        state.quantities.filterIsInstance<ShoppingListItemQuantityTypeTemplate>().forEach { type ->
            TextButton(onClick = { scope.launch { values = grocery.loadItemsForType(type.type).filterIsInstance<ShoppingListItemQuantityTemplate>() } }) { Text(type.name) }
        }
    }
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        values.forEach { value ->
            TextButton(onClick = { scope.launch { grocery.saveItemToList(name, value); added = null } }) {
                Text(quantityText(Quantity(value.value, value.type.type, value.type.suffix)))
            }
        }
    }
}

/**
 * Lists the user's lists, creates one from the typed name, and renames, deletes or leaves the
 * active list through the options view model.
 */
@Composable
private fun MyLists(listsViewModel: ListsViewModel, options: ScreenViewModel, onSelected: () -> Unit) {
    var name by remember { mutableStateOf("") }
    var renaming by remember { mutableStateOf(false) }
    // Shared with the delete and leave actions, which switch it between Hidden and
    // DeleteListDialog.
    val dialog = remember { mutableStateOf<Any>(ListDialog.Hidden) }
    val state by listsViewModel.state.collectAsState()
    // The list options follow the active list; rename, delete (by its admin) and leave (by a member) work on it.
    val listState = options.state.collectAsState().value as? ListState
    val active = listState?.list
    Column {
        (state as? Data)?.userLists.orEmpty().forEach { list ->
            TextButton(onClick = { listsViewModel.loadList(list.uuid); onSelected() }) { Text(list.title) }
        }
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            label = { Text(stringResource(R.string.shopping_list_name)) },
            singleLine = true,
        )
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // As the my-lists screen's create dialog confirms (CallbackLambda kind 9): launched, then closed at once.
            TextButton(onClick = { listsViewModel.viewModelScope.launch { LoadListCoroutine(listsViewModel, name) }; onSelected() }) {
                Text(stringResource(R.string.shopping_list_create))
            }
            TextButton(enabled = active != null, onClick = { renaming = true }) { Text(stringResource(R.string.shopping_list_rename)) }
            // The first commit's list screen has one delete click (DeleteListDialog); its dialog confirms leaving for a member.
            TextButton(enabled = active != null, onClick = deleteListClickAction({}, dialog)) {
                // isAdmin == false reads Leave; a null state or an admin reads Delete.
                Text(stringResource(if (listState?.isAdmin == false) R.string.shopping_list_leave else R.string.shopping_list_delete))
            }
        }
    }
    // The rename dialog hands the name to the options (CallbackLambda kind 11), then closes.
    if (renaming && active != null) renameListDialog(active.title, { renaming = false }, { options.onRenameListConfirmed(active, it); renaming = false })
    // Confirmed, the list is deleted or left and another one made active; My lists closes, as after a switch.
    if (dialog.value == DeleteListDialog && listState != null) {
        val hide = { dialog.value = ListDialog.Hidden }
        // An admin gets the delete dialog and anyone else the leave dialog; both close My lists
        // after confirming.
        if (listState.isAdmin) showListDialog(listState.list.title, { deleteListConfirmAction(options::oDeleteListConfirmed, listState.list, dialog)(); onSelected() }, hide)
        else showListSharingDialog(listState.list.title, { leaveListConfirmAction(options::onLeaveListConfirmed, listState.list, dialog)(); onSelected() }, hide)
    }
}

/**
 * Asks for an invite code and the joiner's name, showing the join status that the view model's
 * DialogType reports.
 */
@Composable
private fun JoinDialog(type: DialogType, viewModel: HomeScreenViewModel, inviteId: String) {
    // Seeded once from inviteId; remember ignores later changes to inviteId while the dialog stays
    // open.
    var code by remember { mutableStateOf(inviteId) }
    var name by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = viewModel::onDialogDismiss,
        title = { Text(stringResource(R.string.shopping_join)) },
        text = {
            Column {
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it },
                    label = { Text(stringResource(R.string.shopping_join_code)) },
                    singleLine = true,
                )
                // The invitation is accepted under the name the joiner enters (MultiActionLambda kind 5).
                OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text(stringResource(R.string.shopping_join_name)) }, singleLine = true)
                // Exhaustive over DialogType, so a new dialog type will not compile until it is
                // handled here.
                when (type) {
                    DialogType.ShowErrorDialog -> Text(stringResource(R.string.shopping_join_error))
                    DialogType.ShowJoiningDialog, DialogType.Loading -> Text(stringResource(R.string.shopping_joining))
                    DialogType.ShowDialog -> Unit
                }
            }
        },
        confirmButton = { TextButton(onClick = { viewModel.onJoinCode(code, name) }) { Text(stringResource(R.string.shopping_join_confirm)) } },
        dismissButton = { TextButton(onClick = viewModel::onDialogDismiss) { Text(stringResource(R.string.shopping_cancel)) } },
    )
}

/** A coach mark's hint, below the element it points at. */
@Composable
private fun RevealOverlayScope.CoachMarkText(coachMark: CoachMark) {
    // Exhaustive over CoachMark, so every mark the tutorial can emit has a hint.
    val text = when (coachMark) {
        CoachMark.Add -> R.string.shopping_coach_add
        CoachMark.Check -> R.string.shopping_coach_check
        CoachMark.Menu -> R.string.shopping_coach_menu
    }
    Text(
        stringResource(text),
        Modifier.offset { IntOffset(0, revealableBounds.bottom.toInt()) }.background(Color.White).padding(12.dp),
    )
}
