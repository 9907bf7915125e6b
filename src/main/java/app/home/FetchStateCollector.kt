/*
 * Flow collector block that emits one new LoadingResult each time it runs.
 */
package app.home

import app.result2.LoadingResult
import kotlinx.coroutines.flow.FlowCollector

val fetchStateCollector: suspend FlowCollector<LoadingResult>.() -> Unit = {
    this.emit(LoadingResult())
}
