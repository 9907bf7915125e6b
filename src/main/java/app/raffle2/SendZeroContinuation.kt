/*
 * Emits zero once to the Int collector it is called on.
 */
package app.raffle2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.sendZero() = emit(0)
