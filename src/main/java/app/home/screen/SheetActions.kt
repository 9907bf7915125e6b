/*
 * Turns home-screen clicks into actions by keeping one mode and reusing three fields for different
 * types, depending on the constructor. The first constructor serves modes 0 to 2, and each of
 * those calls into ShoppingListViewModel and then showSheet with a fixed SheetContent. The second
 * constructor fixes mode 3 and stores a back-press timestamp, a snackbar host and a message in the
 * same fields. invoke casts the fields back according to the mode, so each field's runtime type
 * must match what its branch expects.
 */
package app.home.screen

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.home.sheet.showSheet
import app.tracking.UserAction
import app.ui.findActivity
import app.ui.snackbar.ShowSnackbarJob
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handlers of the home screen. Modes 0 to 2 open a bottom sheet, mode 3 handles back presses.
 */
class SheetActions : () -> Unit {
  /**
   * Any value other than 0, 1 or 2 runs the back-press branch, whose casts only fit the second
   * constructor's arguments.
   */
  private val mode: Int
  private val owner: Any
  private val scope: CoroutineScope
  /**
   * In mode 3 this holds the MutableLongState with the time of the last press that showed the
   * snackbar.
   */
  private val sheetVisible: MutableState<*>
  /**
   * In mode 3 this holds the SnackbarHostState, and sheetState holds the message String.
   */
  private val sheetContent: Any
  private val sheetState: Any

  constructor(
    shoppingListViewModel: ShoppingListViewModel,
    scope: CoroutineScope,
    sheetVisible: MutableState<*>,
    sheetContent: MutableState<*>,
    sheetState: SheetState,
    mode: Int
  ) {
    this.mode = mode
    owner = shoppingListViewModel
    this.scope = scope
    this.sheetVisible = sheetVisible
    this.sheetContent = sheetContent
    this.sheetState = sheetState
  }

  constructor(
    scope: CoroutineScope,
    context: Context,
    onBackTimestamp: MutableLongState,
    snackbarHostState: SnackbarHostState,
    onBackMessage: String
  ) {
    mode = 3
    this.scope = scope
    owner = context
    sheetVisible = onBackTimestamp
    sheetContent = snackbarHostState
    sheetState = onBackMessage
  }

  override fun invoke() {
    when (mode) {
      0 -> {
        val shoppingListViewModel = owner as ShoppingListViewModel
        // prepareOptions runs synchronously, before OptionsOpenJob is launched on viewModelScope
        // and before showSheet is called.
        shoppingListViewModel.prepareOptions()
        shoppingListViewModel.viewModelScope.launch(block = OptionsOpenJob(shoppingListViewModel, null))
        showSheet(
          scope,
          sheetVisible,
          sheetContent as MutableState<*>,
          sheetState as SheetState,
          SheetContent.Options
        )
      }
      1 -> {
        val shoppingListViewModel = owner as ShoppingListViewModel
        shoppingListViewModel.track(UserAction.ShoppingListAdd)
        shoppingListViewModel.suggestionsEntry.graph.features.suggestions.open()
        showSheet(
          scope,
          sheetVisible,
          sheetContent as MutableState<*>,
          sheetState as SheetState,
          SheetContent.Suggestions
        )
      }
      2 -> {
        val shoppingListViewModel = owner as ShoppingListViewModel
        shoppingListViewModel.invitationEntry.graph.features.invitation.screen.onOpen()
        showSheet(
          scope,
          sheetVisible,
          sheetContent as MutableState<*>,
          sheetState as SheetState,
          SheetContent.Invitation
        )
      }
      else -> {
        val context = owner as Context
        val backTimestampState = sheetVisible as MutableLongState
        val snackbarHostState = sheetContent as SnackbarHostState
        val onBackMessage = sheetState as String
        // A second back press within five seconds closes the activity.
        if (System.currentTimeMillis() - backTimestampState.longValue > TimeUnit.SECONDS.toMillis(5)) {
          // Only this branch writes the timestamp, so the window is measured from the last press
          // that showed the snackbar.
          backTimestampState.longValue = System.currentTimeMillis()
          // The snackbar job is launched on scope, so invoke returns without waiting for it.
          scope.launch(block = ShowSnackbarJob(snackbarHostState, onBackMessage, null))
        } else {
          // If findActivity returns null, the press has no effect.
          context.findActivity()?.finish()
        }
      }
    }
  }
}
