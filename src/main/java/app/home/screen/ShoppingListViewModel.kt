/*
 * Holds the shopping-list screen's state and moves the coach-mark tutorial forward. Three mutable
 * flows (dialog, loading, items) are shared with the lambda classes that write them. Init combines
 * these with the error from the load use case, the coach marks filtered to the shopping list, and
 * the view count into one uiState. showTutorial advances the tutorial only when the user's action
 * matches the current step or task. checkCode looks a code up first as an invitation and then as
 * that invitation's list.
 */
package app.home.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapter2.ListResolver
import app.adapter2.ScreenModelFactory
import app.adapter2.observe
import app.coach.ListAction
import app.coach.ListType
import config.UserSession
import app.shoppinglist.ShoppingListItem as ShoppingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShoppingListViewModel(
    val session: UserSession,
    val loadListUseCase: ScreenModelFactory,
    val checkCodeUseCase: ListResolver,
    val fetchItemsUseCase: ScreenModelFactory,
    val clearUseCase: ScreenModelFactory,
) : ViewModel() {

    /**
     * JoinListLambda sets this to the last joined invite code, and ApplyDialogLambda skips a code
     * equal to it.
     */
    var currentCode: String? = null
    val dialogState = MutableStateFlow<DialogType?>(null)
    val loadingState = MutableStateFlow(false)
    val listItemsState: MutableStateFlow<List<ShoppingItem>> = MutableStateFlow(emptyList())

    /**
     * Assigned once in init; sharing stops five seconds after the last subscriber leaves, and
     * collectors start from a default ShoppingListState.
     */
    val uiState: StateFlow<ShoppingListState>

    fun showTutorial(action: ListAction) {
        viewModelScope.launch {
            val tutorial = session.getTutorialState().first()
            // An inactive tutorial ignores every action.
            if (!tutorial.isActive) return@launch
            // The Available step advances on any action, before the flow type is checked.
            if (tutorial.currentStep == TutorialStep.Available) {
                syncVectorResourceState(session, tutorial, true)
                return@launch
            }
            // Only the discovery and web-coach flows map to a list type; any other flow leaves it
            // null.
            val listType = if (tutorial.flowType == TutorialFlowType.DISCOVERY) ListType.DiscoveryList else if (tutorial.flowType == TutorialFlowType.WEB_COACH) ListType.WebCoachList else null
            // When there is no current task, a flow tied to a list other than the shopping list is
            // ignored; for example, a discovery flow with TaskType.NONE returns here.
            if (tutorial.currentTaskType == TaskType.NONE && listType != null && listType != ListType.ShoppingList) return@launch
            if (action == ListAction.ShoppingListAdd && tutorial.currentStep == TutorialStep.Adding) {
                syncVectorResourceState(session, tutorial, true)
            } else if (action == ListAction.ShoppingListCheck && (tutorial.currentStep == TutorialStep.Checking || tutorial.currentTaskType == TaskType.ADD_AND_CHECK)) {
                syncVectorResourceState(session, tutorial, true)
            } else if (action == ListAction.ShoppingListMenu && tutorial.currentStep == TutorialStep.MenuOpening) {
                syncVectorResourceState(session, tutorial, true)
            } else if (action == ListAction.ShoppingListMenu && tutorial.currentStep == TutorialStep.WebCoachEmailing) {
                syncVectorResourceState(session, tutorial, true)
            } else if (action == ListAction.ShoppingListMenu && tutorial.currentStep == TutorialStep.DiscoverySubmit) {
                syncVectorResourceState(session, tutorial, true)
            }
        }
    }

    fun onCoachMarkSelected(coachMark: CoachMark) {
        // This when is used as a value, so it must cover every CoachMark; any new coach mark needs
        // an action here.
        val action = when (coachMark) {
            CoachMark.Add -> ListAction.ShoppingListAdd
            CoachMark.Check -> ListAction.ShoppingListCheck
            CoachMark.Menu -> ListAction.ShoppingListMenu
        }
        showTutorial(action)
    }

    /**
     * Leaves dialogState and currentCode as they are.
     */
    fun reset() {
        loadingState.value = false
        listItemsState.value = emptyList()
    }

    companion object {
        /**
         * Returns false when no invitation matches the code or when its list no longer exists;
         * both DAO queries run on the IO dispatcher.
         */
        suspend fun checkCode(viewModel: ShoppingListViewModel, code: String?): Boolean {
            val invitation = withContext(Dispatchers.IO) {
                viewModel.clearUseCase.holder.dao.findByCode(code)
            }
            invitation ?: return false
            return withContext(Dispatchers.IO) {
                viewModel.fetchItemsUseCase.holder.dao.findList(invitation.shoppingListId)
            } != null
        }
    }

    init {
        val listParams = combine(
            loadListUseCase.observe(),
            loadingState,
            listItemsState,
        ) { error, loading, items -> StateParams(loading, error, items) }
        // listParams is combined in only so that its changes re-emit; its value is dropped, and
        // the pair carries the filtered coach marks and the view count.
        val coachParams = combine(
            listParams,
            session.observeCoachMarks().map { steps -> steps.filter { it.listType == ListType.ShoppingList } },
            session.shoppingListViewCount,
        ) { _, tutorial, viewCount -> tutorial to viewCount }
        // A change in the params, the dialog or the coach data rebuilds the whole state, and
        // listParams feeds both this combine and coachParams.
        uiState = combine(
            listParams,
            dialogState,
            coachParams,
        ) { params, dialog, coach ->
            ShoppingListState(params.loading, params.error, params.dataList, dialog, coach.first, coach.second)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), ShoppingListState())
    }
}
