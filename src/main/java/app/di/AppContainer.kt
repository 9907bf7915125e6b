/*
 * Holds the running raffle's id as a state flow, which stays null until something sets it.
 */
package app.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** App-wide live values shared between screens: the id of the raffle that is running, if any. */
class AppContainer {
    val activeRaffleId = MutableStateFlow<String?>(null)

    /**
     * Returns the same flow typed as Flow, so observers receive the current id first and then each
     * change, but cannot set it.
     */
    fun observeRaffle(): Flow<String?> = activeRaffleId
}
