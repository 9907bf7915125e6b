/*
 * Each call starts one coroutine in the given scope, chosen by variant, and returns at once
 * without waiting for it. Every body gets only the sheet state, so all work that touches the sheet
 * goes through that one state object. Variant numbers act as a fixed table between callers and the
 * bodies.
 */
package app.home.screen

import androidx.compose.material3.SheetState
import app.account.LoadAccountCoroutine
import app.coupon.ReloadRaffleEntries
import app.coupon.ReloadRaffleWinners
import app.offers2.CollectLaunchBlock
import app.offers2.CollectLaunchBlockF
import app.offers2.SyncEffect
import app.raffle4.SuspendInvokeCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetCoroutineLauncher(val scope: CoroutineScope, val sheetState: SheetState, val variant: Int) : () -> Unit {
   override fun invoke() {
      // Variants 0 to 6 map one-to-one to the branches below. Any larger or negative variant runs
      // ReloadRaffleWinners.
      when (variant) {
         0 -> scope.launch(block = RaffleUiState(sheetState, null))
         1 -> scope.launch(block = LoadAccountCoroutine(sheetState, null))
         2 -> scope.launch(block = SuspendInvokeCoroutine(sheetState, null))
         3 -> scope.launch(block = CollectLaunchBlock(sheetState, null))
         4 -> scope.launch(block = SyncEffect(sheetState, null))
         5 -> scope.launch(block = CollectLaunchBlockF(sheetState, null))
         6 -> scope.launch(block = ReloadRaffleEntries(sheetState, null))
         else -> scope.launch(block = ReloadRaffleWinners(sheetState, null))
      }
   }
}
