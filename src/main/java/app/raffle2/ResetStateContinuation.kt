/*
 * Emits NoUpdateState to the collector, signalling that no update is pending.
 */
package app.raffle2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NoUpdateState>.resetState() = emit(NoUpdateState)
