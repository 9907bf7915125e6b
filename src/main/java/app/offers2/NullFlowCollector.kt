/*
 * Suspending helper that passes null to the collector's d method.
 */
package app.offers2

import qi.i_2

suspend fun NullFlowCollector(collector: i_2<Any?>){
    collector.d(null)
}
