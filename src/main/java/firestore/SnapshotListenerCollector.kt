/*
 * Works as a producer block: it registers a listener on the given query, using options derived
 * from the metadata mode. It then suspends until the producer scope closes, and at that point the
 * registration is handed to ListenerRemover with kind 0.
 */
package firestore

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SnapshotListenerCollector(val query: B8.f_2, val metadataChanges: Int) : suspend (ProducerScope<*>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<*>) {
        val executor: K8.r_2 = K8.m_2.b
        val listener = B8.t_2(scope, 0)
        I6.c_2.y(executor, "Provided executor must not be null.")
        K1.c_2.q(metadataChanges, "Provided MetadataChanges value must not be null.")
        // Both metadata flags follow the requested metadata mode.
        val options = D8.g_2()
        // Only a metadataChanges value of 2 turns b and c on; 0 or 1 leaves both false.
        options.b = metadataChanges == 2
        options.c = metadataChanges == 2
        options.d = false
        options.a = 1
        val registration: D8.v_2 = query.a(executor, options, listener)

        // Keeps the listener registered until the scope is closed.
        scope.awaitClose(ListenerRemover(registration, 0))
    }
}
