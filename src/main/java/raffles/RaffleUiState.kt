/*
 * Types for the redeem guide screen: a state with Loading as its only case, an exception handler
 * to attach to loading coroutines, and slot interfaces that build the guide's lazy list rows.
 */
package raffles

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.logging.CrashLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The redeem guide's state: loading until its raffle's guide ([RaffleSection]) is read. */
sealed interface RaffleUiState {
    /**
     * Loading is the only case, so a when over RaffleUiState needs just this branch.
     */
    data object Loading : RaffleUiState
}

/** A failed load is logged; the guide stays loading. */
internal class RaffleExceptionHandler(private val viewModel: RaffleViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // As a CoroutineExceptionHandler it receives only uncaught exceptions from coroutines
        // whose context holds it. Cancellation is never delivered to it, and it changes no state
        // itself.
        CrashLogger.logError("Could not load the redeem guide", exception)
    }
}

/** A row of the guide's list (the close button, the title). */
interface ContentSlot {
    @Composable
    fun invoke(scope: Any?, composer: Any?, changed: Any?)
}

/** The guide's numbered rows, by index. */
interface ItemContentSlot {
    @Composable
    fun invoke(scope: Any?, index: Int, composer: Any?, changed: Any?)
}

/** Fills the guide's lazy list. */
fun interface ValueCallback {
    /**
     * As a fun interface, it lets a lambda taking a LazyListScope be passed wherever a
     * ValueCallback is expected.
     */
    fun invoke(scope: LazyListScope)
}

/**
 * Only an alias, not a new type, so any () -> Unit fits.
 */
typealias ClickAction = () -> Unit
