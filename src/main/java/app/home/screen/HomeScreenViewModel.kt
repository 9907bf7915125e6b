/*
 * Turns the active list from ListDao into the tab's UiState and routes the tab's taps back to
 * ListDao. Three inputs feed uiState: the DAO's active list, the selection and the dialog; that
 * result is then combined with the session's coach steps and view count to add the coach marks.
 * Collection starts at once (Eagerly), and each emission also caches the list in active, which
 * every click handler reads. Until the first emission active is null, so the handlers that need a
 * list do nothing. DAO writes run in viewModelScope and reach the screen only through the DAO's
 * flow.
 */
package app.home.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coach.CoachStep
import app.shoppinglist.ShoppingListItem
import config.UserSession
import app.suggestions.JoinListQuery
import app.suggestions.ListDao
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.shoppinglist.ShoppingList as StoredList

/**
 * The shopping-list tab: the active list's items from ListDao with the coach marks due, checking, multi-select with delete,
 * adding by typed text, switching lists and the join-by-code dialog.
 */
class HomeScreenViewModel(private val dao: ListDao, session: UserSession) : ViewModel() {
    /**
     * Null means multi-select is off; a set, even an empty one, means it is on and holds the
     * selected uuids.
     */
    private val selected = MutableStateFlow<Set<String>?>(null)
    private val dialog = MutableStateFlow<DialogType?>(null)
    /**
     * Written only inside the uiState combine, so it mirrors the last list the screen was given.
     */
    private var active: Pair<StoredList, List<ShoppingListItem>>? = null

    val uiState: StateFlow<UiState> = combine(dao.observeActiveItems(), selected, dialog) { list, selection, invite ->
        active = list
        // An item counts as selected only in multi-select mode and only when its uuid is in the
        // set.
        val items = list?.second.orEmpty().map { Item(it, selection?.contains(it.uuid) == true) }
        UiState(
            isLoading = false,
            list = ShoppingList(list?.first?.title, items.toImmutableList(), (list?.first?.userIds?.size ?: 0) > 1, selection != null),
            inviteState = invite,
        )
    }.combine(combine(session.observeCoachMarks(), session.shoppingListViewCount, ::Pair)) { state, (steps, count) ->
        // The coach marks due for this list, worked out by the tutorial's MenuItemsBuilder.
        state.copy(coachMarks = coachMarks(state.list, steps, count).toImmutableList())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    /**
     * A getter, so every access builds a new MenuItemsBuilder.
     */
    @Suppress("UNCHECKED_CAST")
    private val coachMarks get() = MenuItemsBuilder(4, null) as suspend (ShoppingList, List<CoachStep>, Int) -> List<Any>

    /** In multi-select mode a tap selects or deselects; otherwise it checks or unchecks the item. */
    fun onItemClick(item: ShoppingListItem) {
        val selection = selected.value
        if (selection != null) {
            // Deselecting the last item leaves an empty set, so the mode stays on until it is
            // aborted or the delete runs.
            selected.value = if (item.uuid in selection) selection - item.uuid else selection + item.uuid
            return
        }
        val list = active?.first ?: return
        // Flips the tapped item's current checked value; the new state arrives through
        // observeActiveItems.
        viewModelScope.launch { dao.setChecked(list, item, !item.checked) }
    }

    fun onItemLongClick(item: ShoppingListItem) {
        // Starts multi-select if it was off; adding a uuid that is already there changes nothing.
        selected.value = (selected.value ?: emptySet()) + item.uuid
    }

    fun onMultiSelectAllClick() {
        // With no list loaded this still switches multi-select on, with an empty selection.
        selected.value = active?.second.orEmpty().map { it.uuid }.toSet()
    }

    fun onMultiSelectCheckedClick() {
        selected.value = active?.second.orEmpty().filter { it.checked }.map { it.uuid }.toSet()
    }

    fun onMultiSelectAbortClick() {
        selected.value = null
    }

    /** Deletes the selected items and leaves multi-select mode. */
    fun onDeleteClick() {
        val list = active?.first ?: return
        val uuids = selected.value ?: return
        // Cleared before the launch, so the screen leaves multi-select at once, however long the
        // delete takes.
        selected.value = null
        viewModelScope.launch { dao.deleteItems(list, uuids) }
    }

    fun addItem(text: String) {
        val list = active?.first ?: return
        // The text goes as typed; with no active list it is dropped.
        viewModelScope.launch { dao.addItem(list, text) }
    }

    fun onJoinClick() {
        dialog.value = DialogType.ShowDialog
    }

    fun onDialogDismiss() {
        dialog.value = null
    }

    /** An unknown code, or one whose list is gone, shows the error dialog; a good one joins and closes it. */
    fun onJoinCode(code: String, name: String) {
        // Stays on screen for the whole accept-then-join sequence below.
        dialog.value = DialogType.ShowJoiningDialog
        viewModelScope.launch {
            // The invitation is accepted first (JoinListQuery); joining then adds the user to its list, both under the entered name.
            val accepted = runCatching { JoinListQuery(dao, code.trim(), name)() }.getOrDefault(false)
            // Runs only after acceptance; a thrown exception and a null result both end in the
            // error dialog.
            val list = if (accepted) runCatching { dao.joinList(code.trim(), name) }.getOrNull() else null
            dialog.value = if (list == null) DialogType.ShowErrorDialog else null
        }
    }
}
