/*
 * Exposes a given context as a CoroutineScope that can be closed. close cancels the context's Job,
 * if it has one, and with it that Job's child coroutines.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(context: CoroutineContext) : AutoCloseable, CoroutineScope {

    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel(null)
    }
}
