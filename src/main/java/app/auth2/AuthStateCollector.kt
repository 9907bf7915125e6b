package app.auth2

import auth.DynamicLinksHandler
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AuthStateCollector(private val handler: DynamicLinksHandler) {

    /**
     * Registers a listener for the lifetime of the producer and unregisters it once the channel is
     * closed or cancelled.
     */
    suspend fun ProducerScope<Unit>.collectAuthState() {
        val listener = AuthStateListener(this)
        handler.handler.addAuthStateListener(listener)
        // Suspends until the collector closes; removing the same listener instance stops further
        // sends into a closed channel.
        awaitClose { handler.handler.removeAuthStateListener(listener) }
    }
}
