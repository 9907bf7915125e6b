/*
 * Each call starts one sheet coroutine in the given scope and returns without waiting for it. The
 * variant chooses the coroutine body, and every body receives the same sheet state and visibility
 * state.
 */
package app.home.screen

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.coupon.SheetContentCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetActionLauncher(
   val scope: CoroutineScope,
   val sheetState: SheetState,
   val visibilityState: MutableState<*>,
   val variant: Int
) : () -> Unit {
   override fun invoke() {
      // Any variant above 2 falls through to SheetContentCoroutine.
      when (variant) {
         0 -> scope.launch(block = SheetHideCoroutine(sheetState, visibilityState, null))
         1 -> scope.launch(block = DelayedSheetHideCoroutine(sheetState, visibilityState, null))
         2 -> scope.launch(block = SheetDismissCoroutine(sheetState, visibilityState, null))
         else -> scope.launch(block = SheetContentCoroutine(sheetState, visibilityState, null))
      }
   }
}
