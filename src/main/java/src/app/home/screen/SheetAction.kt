/*
 * Runs one of two sheet actions chosen by kind, which each public constructor fixes: 0 for the
 * shopping-list options flow and 1 for the rewards payback flow. The private constructor maps each
 * constructor's arguments onto shared fields, so targetState, extra and observedState hold
 * different values for each kind: the deep link, sheetVisible and sheetContent for kind 0, and
 * sheetContent, the Context and uiState for kind 1.
 */
package app.home.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import app.coupon.LoadPaybackStatus
import app.coupon.RewardsViewModel
import app.navigation.graph.ParticipantsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t0.k1_2

class SheetAction private constructor(
    private val kind: Int,
    private val viewModel: ViewModel,
    private val targetState: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val extra: Any,
    private val observedState: State<*>,
    private val sheetState: k1_2,
) : Function0<Unit> {

    constructor(
        viewModel: ShoppingListViewModel,
        optionsDeepLink: MutableState<Any?>,
        scope: CoroutineScope,
        sheetVisible: MutableState<*>,
        sheetContent: MutableState<*>,
        sheetState: k1_2,
    ) : this(0, viewModel, optionsDeepLink, scope, sheetVisible, sheetContent, sheetState)

    constructor(
        scope: CoroutineScope,
        viewModel: RewardsViewModel,
        context: Context,
        uiState: MutableState<*>,
        sheetState: k1_2,
        sheetContent: MutableState<Any?>,
    ) : this(1, viewModel, sheetContent, scope, context, uiState, sheetState)

    override fun invoke() {
        // Kind 0 refreshes the list, navigates to options and stores ParticipantsRoute in the
        // deep-link state, and only after these steps does it call InviteComposables.showOptions
        // with the Options content type.
        if (kind == 0) {
            val listViewModel = viewModel as ShoppingListViewModel
            listViewModel.refresh()
            listViewModel.settingsNavigator.navigateOptions()
            targetState.value = ParticipantsRoute
            InviteComposables.showOptions(
                scope,
                extra as MutableState<*>,
                observedState as MutableState<*>,
                sheetState,
                SheetContentType.Options
            )
        } else {
            // Kind 1 does its work in a coroutine on the caller's scope, so invoke returns before
            // LoadPaybackStatus has finished; the Context, ui state, sheet state and sheet content
            // are handed to it as they are.
            scope.launch(
                block = LoadPaybackStatus(
                    viewModel as RewardsViewModel,
                    extra as Context,
                    observedState as MutableState<*>,
                    sheetState,
                    targetState,
                    null
                )
            )
        }
    }
}
