/*
 * Suspending helper that passes g_2.b to the collector's d method.
 */
package app.offers2

import hi.b_2
import ii.g_2
import qi.i_2

suspend fun DefaultFlowCollector(collector: i_2<in b_2>){
    collector.d(g_2.b)
}
