/*
 * Builds an ApplyFlagEdit carrying the enabled flag and passes it to i_2.b along with the
 * context's data store.
 */
package app.auth4

import analytics.MeasurementFactory
import benefit.store.ApplyFlagEdit
import benefit.store.getDataStore2
import w2.i_2

class ApplyFlagCoroutine(private val owner: LoyaltyViewModel, private val enabled: Boolean) {
    suspend fun run() {
        val nav = owner.navigator
        // The cast throws if the factory is not a MeasurementFactory.
        val context = (nav.factory as MeasurementFactory).context
        i_2.b(getDataStore2(context), ApplyFlagEdit(enabled, null))
    }
}
