/*
 * A coroutine exception handler for loading the raffle: it logs the failure and marks the view
 * model's UI state as an error.
 */
package app.coroutines

import app.logging.CrashLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import raffle.RaffleViewModel

/** A raffle that could not be loaded is logged and shown as the loading screen's error. */
internal class RaffleExceptionHandler(private val viewModel: RaffleViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CrashLogger.logError("Could not load the raffle", exception)
        // copy keeps every other field of the current state and only turns isError on.
        viewModel.uiState.value = viewModel.uiState.value.copy(isError = true)
    }
}
