/*
 * Bridges remote config updates into a producer channel. It registers an update listener that
 * forwards changed keys into the channel, then suspends until the channel closes, and at that
 * point it removes the listener.
 */
package app.remoteconfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ListenerRegistration(private val configRepo: FlowHolder, private val updateHandler: CoroutineScope) :
    suspend (ProducerScope<Set<String>>) -> Unit {

    override suspend operator fun invoke(collector: ProducerScope<Set<String>>) {
        val handleUpdate = RemoteConfigUpdateListener(updateHandler, configRepo, collector)

        val registration = configRepo.remoteConfig.addOnConfigUpdateListener(handleUpdate)

        // Keeps the listener registered until the producer is closed
        collector.awaitClose { registration.remove() }
    }
}
