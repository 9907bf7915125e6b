/*
 * Emits one new LoadingResult into its collector, with the same body as fetchStateCollector.
 */
package app.home

import app.result2.LoadingResult
import kotlinx.coroutines.flow.FlowCollector

val fetchStateCollectorRetry: suspend FlowCollector<LoadingResult>.() -> Unit = {
    this.emit(LoadingResult())
}
