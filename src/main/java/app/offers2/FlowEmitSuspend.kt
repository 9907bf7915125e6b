/*
 * Emits the DialogType value into the receiving flow collector.
 */
package app.offers2

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DialogType>.FlowEmitSuspend() = emit(DialogType)
