/*
 * Config update listener that logs the keys in each update. It then launches an ActivateAndFetch
 * in the given scope, which activates the config and afterwards sends those keys to the collector.
 * Errors are only logged.
 */
package app.remoteconfig

import co.touchlab.kermit.Logger
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class RemoteConfigUpdateListener(
    private val scope: CoroutineScope,
    private val configRepo: FlowHolder,
    private val collector: ProducerScope<Set<String>>,
) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        val updatedKeys = configUpdate.updatedKeys

        val message = "Received Remote Config update for keys: $updatedKeys"

        Logger.d(message)

        val keys = updatedKeys as HashSet<String>
        // onUpdate cannot suspend, so activation and the send run in a new coroutine, one per
        // update.
        scope.launch {
            ActivateAndFetch(configRepo, collector, keys).invoke()
        }
    }

    override fun onError(e: FirebaseRemoteConfigException) {
        Logger.e("Received error in ConfigUpdateListener", e)
    }

}
