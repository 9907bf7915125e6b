/*
 * Emits one Boolean, read from the client's readFlag, into the given flow collector.
 */
package app.remoteconfig

import app.data.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ActivationFlowCollector(private val source: ApiClient) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(source.readFlag())
    }
}
