/*
 * Calls the "loyalty-refresh" Cloud Function with the mission id.
 */
package app.loyalty.refresh

import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

/** Asks the backend to refresh the user's loyalty data (missions included) through "loyalty-refresh". */
class RefreshMissionUseCase(private val functions: FirebaseFunctions) {
    suspend fun refresh(missionId: String) {
        // Waits for the call and ignores its result; a failed call throws.
        functions.getHttpsCallable("loyalty-refresh").call(mapOf("missionId" to missionId)).await()
    }
}
