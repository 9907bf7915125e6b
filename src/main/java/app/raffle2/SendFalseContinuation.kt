/*
 * Emits false once to the Boolean collector it is called on.
 */
package app.raffle2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.sendFalse() = emit(false)
