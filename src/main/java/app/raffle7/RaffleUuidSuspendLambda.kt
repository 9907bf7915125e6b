/*
 * Logs the raffle details screen event with parameters built from the raffle uuid. The tracker
 * must be a MultiAdapter wrapping a ServiceBundle whose loader is a RaffleTracker; any other type
 * fails the casts with ClassCastException.
 */
package app.raffle7

import app.adapter.MultiAdapter
import app.analytics2.EventMapper
import app.di2.ServiceBundle
import app.prize.Raffle
import app.tracking.RaffleScreens
import kotlinx.coroutines.CoroutineScope

class RaffleUuidSuspendLambda(
    private val service: RaffleViewModel,
    private val model: Raffle,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uuid = model.uuid
        val classicLoader = (service.dependencies.tracker as MultiAdapter).target as ServiceBundle
        val loader = classicLoader.loader as RaffleTracker
        val params = EventMapper.raffleParams(uuid)
        loader.analytics.trackEvent(event = RaffleScreens.raffleDetails, params = params)
    }
}
