package app.employee

import currency.CurrencyUnit
import kotlinx.coroutines.flow.FlowCollector

/** Emits the default value into [flow]. */
private suspend fun StateEmitLambda(
    flow: FlowCollector<CurrencyUnit>,
) {
    // Emits exactly one value, then returns, so the flow completes after the default.
    flow.emit(
        CurrencyUnit.Default
    )
}
