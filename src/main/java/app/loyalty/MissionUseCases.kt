/*
 * Reads the signed-in user's loyalty missions from Firestore as flows. missions() builds the
 * collection reference that the activation and reset use cases also write to, so all of them act
 * on the same documents.
 */
package app.loyalty

import app.loyalty5.LoyaltyMission
import app.result2.ErrorResult
import app.result2.LoyaltyUiState
import app.result2.SuccessResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import de.tellanex.core.data.loyalty.android.mission.model.FirestoreLoyaltyMission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loyalty.missions.MissionMapper

/** The signed-in user's loyalty missions in Firestore, mapped to the app's model by [mapper]. */
class MissionUseCases(private val firestore: FirebaseFirestore, private val auth: FirebaseAuth, private val mapper: MissionMapper) {
    /**
     * Rebuilt on every call from the current auth.uid, so it follows whichever user is signed in
     * at that moment.
     */
    fun missions(): CollectionReference =
        firestore.collection("users_loyalty/${auth.uid}/user-loyalty/PENNY/user-loyalty-penny-missions")

    /**
     * Emits a new list on every snapshot; documents whose conversion gives null are left out.
     */
    fun observeLoyaltyMissions(): Flow<List<LoyaltyMission>> = missions().snapshots().map { snapshot ->
        snapshot.documents.mapNotNull { it.toObject(FirestoreLoyaltyMission::class.java)?.let(mapper::toModel) }
    }

    /** The mission as a result state: an error once the mission is gone. */
    fun observeLoyaltyMission(missionId: String): Flow<LoyaltyUiState> = missions().document(missionId).snapshots().map { doc ->
        doc.toObject(FirestoreLoyaltyMission::class.java)?.let { SuccessResult(mapper.toModel(it)) } ?: ErrorResult("No mission $missionId")
    }
}
