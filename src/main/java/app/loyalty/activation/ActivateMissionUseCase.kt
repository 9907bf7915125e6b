/*
 * Marks a mission for activation by writing its status update field.
 */
package app.loyalty.activation

import app.loyalty.MissionUseCases
import kotlinx.coroutines.tasks.await

/** Asks for a mission's activation: its status update becomes ACTIVE_PENDING until the backend confirms. */
class ActivateMissionUseCase(private val missions: MissionUseCases) {
    suspend fun activate(missionId: String) {
        // Suspends until the write completes; a failed write throws.
        missions.missions().document(missionId).update("statusUpdate", "ACTIVE_PENDING").await()
    }
}
