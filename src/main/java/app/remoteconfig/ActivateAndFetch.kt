/*
 * Waits for the fetched remote config to be activated, and only then sends the updated keys into
 * the producer channel.
 */
package app.remoteconfig

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.tasks.await

class ActivateAndFetch(
    private val configRepo: FlowHolder,
    private val collector: ProducerScope<Set<String>>,
    private val updatedKeys: HashSet<String>,
) {

    suspend operator fun invoke() {
        configRepo.remoteConfig.activate().await()

        collector.send(updatedKeys)
    }
}
