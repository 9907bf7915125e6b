/*
 * Calls the backend's user-signOut callable with the access token, suspending until it finishes
 * and rethrowing its failure.
 */
package app.auth3

import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

class SignOutSuspendLambda(
    private val functions: FirebaseFunctions
) {

    suspend operator fun invoke(accessToken: String) {
        val task = functions.getHttpsCallable("user-signOut").call(mapOf("accessToken" to accessToken))
        task.await()
    }
}
