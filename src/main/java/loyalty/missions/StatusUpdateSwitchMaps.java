/*
 * Builds two ordinal-indexed tables for mission status updates, one for the app enum and one for
 * the Firestore enum, each mapping the pending constant to 1 and the failed constant to 2.
 * MissionMapper reads the Firestore table to choose between ActivePending, ActiveFailed and null.
 */
package loyalty.missions;

import de.tellanex.core.data.loyalty.android.mission.model.FirestoreLoyaltyMission;

import app.loyalty5.MissionStatusUpdate;

public abstract class StatusUpdateSwitchMaps {
    /**
     * Indexed by the app enum's ordinal: ActivePending gives 1, ActiveFailed gives 2, and any
     * other constant gives 0.
     */
    public static final int[] $SwitchMap$model$MissionStatusUpdate;
    /**
     * MissionMapper turns 1 into ActivePending, 2 into ActiveFailed, and 0 or a null update into
     * null.
     */
    public static final int[] $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$MissionStatusUpdate;

    static {
        int[] statusUpdates = new int[MissionStatusUpdate.values().length];
        try {
            statusUpdates[MissionStatusUpdate.ActivePending.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusUpdates[MissionStatusUpdate.ActiveFailed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$MissionStatusUpdate = statusUpdates;
        // Sized from values().length so every Firestore ordinal can be looked up without an index
        // error.
        int[] firestoreStatusUpdates = new int[FirestoreLoyaltyMission.MissionStatusUpdate.values().length];
        try {
            firestoreStatusUpdates[FirestoreLoyaltyMission.MissionStatusUpdate.ACTIVE_PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            firestoreStatusUpdates[FirestoreLoyaltyMission.MissionStatusUpdate.ACTIVE_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$MissionStatusUpdate = firestoreStatusUpdates;
    }
}
