/*
 * Builds a pipeline that feeds the view model's message flow through a promotion filter, backed by
 * a new session state, into an adapter around the view model. It then starts that pipeline in a
 * scope built from the caller's own continuation and context.
 */
package app.grocery

import G3.g_2
import app.adapter.ViewModelAdapter
import app.promotion.PromotionFilterCoroutine
import ri.t_2
import ri.u_2
import session.SessionState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun collectSuggestionsFlow(viewModel: ShoppingListViewModel) {
    val messageFlow = viewModel.messageFlow
    val session = SessionState()
    val promotionFilter = PromotionFilterCoroutine(session, messageFlow, null)
    val adapter = ViewModelAdapter(viewModel, 3)
    // Combines the filter and the adapter into the work that the scope starts.
    val collect = u_2(promotionFilter, adapter, null)
    // Runs the collection in a child scope tied to this call's continuation.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        val scope = t_2(continuation, continuation.context)
        g_2.f0(scope, scope, collect)
    }
}
