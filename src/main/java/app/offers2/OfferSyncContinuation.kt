/*
 * Loads the current list, the offer for the label and that list's entry for it, returning quietly
 * if any is missing. It then calls one of two notifier members, chosen by the step the resolver
 * reports.
 */
package app.offers2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

suspend fun CoroutineScope.offerSync(
    viewModel: RaffleViewModel, label: String
) {
    val sourceList = viewModel.listProvider.current(false) ?: return
    val offer = viewModel.firebaseSource.offer(label).first() ?: return
    val item = viewModel.loyaltySource.entry(sourceList, label) ?: return
    // The Adding state selects s, and every other state selects t.
    when (viewModel.stepResolver.stepFor(sourceList, item)) {
        ShoppingListState.Adding -> viewModel.notifier.s(offer)
        else -> viewModel.notifier.t(offer)
    }
}
