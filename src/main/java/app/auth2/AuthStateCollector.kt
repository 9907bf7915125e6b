/*
 * Turns Firebase auth state changes into Unit signals on a producer channel, registering a
 * listener and removing it once the channel closes.
 */
package app.auth2

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AuthStateCollector(private val handler: FirebaseAuth) {

    suspend fun ProducerScope<Unit>.collectAuthState() {
        val listener = FirebaseAuth.AuthStateListener { trySend(Unit) }
        handler.addAuthStateListener(listener)
        awaitClose { handler.removeAuthStateListener(listener) }
    }
}
