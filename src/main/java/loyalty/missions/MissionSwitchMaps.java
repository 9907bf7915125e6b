/*
 * Holds one lookup table per Firestore mission enum, each indexed by a constant's ordinal and
 * holding case numbers 1, 2, 3 and so on in the listed order. Each table is built once, when the
 * class is first initialized, in the static block. Slots for constants that are not listed stay 0.
 * Each assignment sits in its own try block, so an enum constant that is missing at run time
 * leaves only its own slot empty and the remaining entries are still filled.
 */
package loyalty.missions;

import de.tellanex.core.data.loyalty.android.mission.model.FirestoreLoyaltyMission;

public abstract class MissionSwitchMaps {
    /**
     * Example: ARTICLE's slot holds 2 and PICK's holds 4, whatever their ordinals are.
     */
    public static final int[] $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$MissionType;
    public static final int[] $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$GoalStatus;
    public static final int[] $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$MissionStatus;
    public static final int[] $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$CountMethod;
    public static final int[] $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$SelectionLogics;

    static {
        // Sized from values().length, so every ordinal of the current enum is a valid index,
        // including constants added later, which read 0.
        int[] missionTypes = new int[FirestoreLoyaltyMission.MissionType.values().length];
        try {
            missionTypes[FirestoreLoyaltyMission.MissionType.REVENUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            missionTypes[FirestoreLoyaltyMission.MissionType.ARTICLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            missionTypes[FirestoreLoyaltyMission.MissionType.TRIGGER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            missionTypes[FirestoreLoyaltyMission.MissionType.PICK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot has been attempted, so readers never see a
        // half-filled table.
        $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$MissionType = missionTypes;
        // Goal statuses: DONE gives 1, ACTIVE gives 2, LOCKED gives 3.
        int[] goalStatuses = new int[FirestoreLoyaltyMission.GoalStatus.values().length];
        try {
            goalStatuses[FirestoreLoyaltyMission.GoalStatus.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            goalStatuses[FirestoreLoyaltyMission.GoalStatus.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            goalStatuses[FirestoreLoyaltyMission.GoalStatus.LOCKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$GoalStatus = goalStatuses;
        // Mission statuses: ASSIGNED gives 1, ACTIVE gives 2, COMPLETED gives 3.
        int[] missionStatuses = new int[FirestoreLoyaltyMission.MissionStatus.values().length];
        try {
            missionStatuses[FirestoreLoyaltyMission.MissionStatus.ASSIGNED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            missionStatuses[FirestoreLoyaltyMission.MissionStatus.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            missionStatuses[FirestoreLoyaltyMission.MissionStatus.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$MissionStatus = missionStatuses;
        // Count methods: ARTICLE_COUNT gives 1, TURNOVER gives 2, IRRELEVANT gives 3.
        int[] countMethods = new int[FirestoreLoyaltyMission.CountMethod.values().length];
        try {
            countMethods[FirestoreLoyaltyMission.CountMethod.ARTICLE_COUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            countMethods[FirestoreLoyaltyMission.CountMethod.TURNOVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            countMethods[FirestoreLoyaltyMission.CountMethod.IRRELEVANT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$CountMethod = countMethods;
        // Selection logics: TARGETED gives 1, UNTARGETED gives 2.
        int[] selectionLogics = new int[FirestoreLoyaltyMission.SelectionLogics.values().length];
        try {
            selectionLogics[FirestoreLoyaltyMission.SelectionLogics.TARGETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            selectionLogics[FirestoreLoyaltyMission.SelectionLogics.UNTARGETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$SelectionLogics = selectionLogics;
    }
}
