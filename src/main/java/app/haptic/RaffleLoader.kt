/*
 * Stores the given raffle and won prize template on the view model, then logs a ScreenKey.start
 * analytics event carrying parameters mapped from the raffle's uuid.
 */
package app.haptic

import app.analytics.AnalyticsTracker
import app.analytics2.EventMapper
import app.di.RepositorySource
import app.prize.Raffle
import app.prize.WonPrizeTemplate
import app.raffle2.RaffleRepository
import app.tracking.ScreenKey
import app.wrap.WrapperAdapter

class RaffleLoader(private val screen: RaffleViewModel, private val raffle: Raffle, private val session: WonPrizeTemplate) {
    fun load() {
        screen.raffle = raffle
        screen.selectedPrize = session
        // Each layer is cast without a check, so a type mismatch throws ClassCastException after
        // the view model fields were already set.
        val repository = ((screen.repository.source as RepositorySource).holder as WrapperAdapter).value as RaffleRepository
        val raffleId = raffle.uuid
        val key = ScreenKey.start
        val properties = (repository.eventMapper as EventMapper).raffleParams(raffleId)
        (repository.analytics as AnalyticsTracker).track(key, properties = properties)
    }
}
