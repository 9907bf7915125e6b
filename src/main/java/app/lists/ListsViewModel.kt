/*
 * Publishes the Lists screen state as a StateFlow that starts at Loading and becomes Data once an
 * active list and the user's lists are known. Init resolves the current list and takes one
 * snapshot of the lists flow. loadList and showLists switch the active list, hand it to the
 * active-list store in a child coroutine, then publish Data with a fresh snapshot. All work runs
 * in viewModelScope, so it is cancelled with the ViewModel.
 */
package app.lists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapter2.ListResolver
import app.adapter2.ScreenModelFactory
import app.data.ListRepository
import sessions.SessionWrapper
import app.shoppinglist.ShoppingList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toPersistentList as asPersistentList

internal class ListsViewModel(
  private val repository: ListRepository,
  private val preferences: SessionWrapper,
  private val activeListStore: ScreenModelFactory,
  private val listsStore: ListResolver,
  internal val listsFlowStore: ScreenModelFactory,
  private val userListsStore: ScreenModelFactory,
  private val dependencies: () -> Unit,
) : ViewModel() {

  private val resultState = MutableStateFlow<ListsUiState>(Loading)

  /**
   * State of the Lists screen.
   */
  val state: StateFlow<ListsUiState>
    get() = resultState

  init {
    viewModelScope.launch {
      // A null result leaves the state at Loading, and nothing here retries.
      val existingList = listsStore.resolveList(false) ?: return@launch
      val lists = fetchLists()
      resultState.value = Data(
        activeList = existingList,
        userLists = lists
      )
    }
  }

  private suspend fun fetchLists(): ImmutableList<ShoppingList> {
    // Only the first emission is read, so later changes are not observed and each caller reads
    // again; a null emission becomes an empty list.
    val lists = listsFlowStore
      .observeItems()
      .first() ?: emptyList()
    return lists.asPersistentList()
  }

  /**
   * Makes the list with [listId] the active one and refreshes the state.
   */
  fun loadList(listId: String) {
    viewModelScope.launch {
      val metadata = repository.listForId(listId)
      // A null result ends the coroutine before preferences are refreshed or the state changes.
      val selectedList = userListsStore.dispatchRequest(metadata) as ShoppingList? ?: return@launch
      preferences.store.refresh(switchList = true)
      // This child coroutine is not awaited, so the state may be published before the dispatch
      // finishes.
      launch {
        activeListStore.dispatchRequest(selectedList)
      }
      val observedLists = fetchLists()
      resultState.value = Data(
        activeList = selectedList,
        userLists = observedLists
      )
    }
  }

  /**
   * Makes the newly added [list] the active one, refreshes the state and runs the host callback.
   */
  fun showLists(list: ShoppingList) {
    viewModelScope.launch {
      launch {
        activeListStore.dispatchRequest(list)
      }
      val observedLists = fetchLists()
      resultState.value = Data(
        activeList = list,
        userLists = observedLists
      )
      // The callback runs only after the new Data has been published.
      dependencies.invoke()
    }
  }
}
