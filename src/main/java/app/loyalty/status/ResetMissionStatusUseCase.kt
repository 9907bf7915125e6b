/*
 * Removes a mission's status update field in Firestore.
 */
package app.loyalty.status

import app.loyalty.MissionUseCases
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await

/** Drops a mission's pending or failed status update. */
class ResetMissionStatusUseCase(private val missions: MissionUseCases) {
    suspend fun reset(missionId: String) {
        // FieldValue.delete removes the field instead of storing null.
        missions.missions().document(missionId).update("statusUpdate", FieldValue.delete()).await()
    }
}
