/*
 * Coroutine exception handler for the session callback screen. Placed in a coroutine's context, it
 * turns any uncaught failure into the view model's error state.
 */
package listener

import app.callback2.SessionCallbackViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A failed login-page load or code exchange of [viewModel] shows its error state. */
class StateListener(private val viewModel: SessionCallbackViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is not inspected, so every failure gives the same state. update applies
        // the copy atomically and keeps all other fields.
        viewModel.state.update { it.copy(isLoading = false, isError = true) }
    }
}
