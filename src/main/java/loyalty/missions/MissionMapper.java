/*
 * Converts a Firestore loyalty mission record into the app's LoyaltyMission model in one pass.
 * Each Firestore enum is translated through its own switch, and a constant outside the listed
 * cases throws NoWhenBranchMatchedException. The status update is the exception: it goes through
 * the StatusUpdateSwitchMaps table, and an unmatched or missing value becomes null. Goals are
 * mapped one by one in source order, images are reduced to their URL inside a CouponImage, and
 * every timestamp goes through the injected TimeConverter.
 */
package loyalty.missions;

import com.google.firebase.Timestamp;



import app.loyalty5.CollectorType;
import app.loyalty5.CountMethod;
import app.loyalty5.Goal;
import app.loyalty5.GoalStatus;
import app.loyalty5.GoalTexts;
import app.loyalty5.LoyaltyMission;
import app.loyalty5.CampaignStatus;
import app.loyalty5.MissionStatusUpdate;
import app.loyalty5.SelectionLogic;
import app.loyalty5.Texts;

import time.TimeConverter;

import app.image.CouponImage;
import app.model.DateRange;

import kotlinx.collections.immutable.ExtensionsKt;

import kotlinx.collections.immutable.ImmutableList;

import de.tellanex.core.data.common.android.firestore.FirestoreImage;
import de.tellanex.core.data.loyalty.android.mission.model.FirestoreLoyaltyMission;

import java.time.LocalDateTime;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class MissionMapper {
    /**
     * Converts all four mission timestamps: valid from, valid until, visible from and the optional
     * update time.
     */
    public final TimeConverter timeConverter;
    public final Object imageMapper;
    public final Object goalMapper;

    public MissionMapper(TimeConverter timeConverter, Object imageMapper, Object goalMapper) {
        this.timeConverter = timeConverter;
        this.imageMapper = imageMapper;
        this.goalMapper = goalMapper;
    }

    public final LoyaltyMission toModel(FirestoreLoyaltyMission firestoreLoyaltyMission) {
        CollectorType collectorType;
        // Progress is copied as-is, with no range check against the goal thresholds.
        String missionId = firestoreLoyaltyMission.getMissionId();
        int progress = firestoreLoyaltyMission.getProgress();
        // Switching on an enum dereferences it, so a null mission type throws NullPointerException
        // before any case is tried.
        switch (firestoreLoyaltyMission.getMissionType()) {
            case REVENUE:
                collectorType = CollectorType.RevenueCollector;
                break;
            case ARTICLE:
                collectorType = CollectorType.ArticleCollector;
                break;
            case TRIGGER:
                collectorType = CollectorType.Trigger;
                break;
            case PICK:
                collectorType = CollectorType.Pick;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A mission without an image yields a null CouponImage; only the image URL is carried
        // over.
        FirestoreImage image = firestoreLoyaltyMission.getImage();
        // The injected imageMapper instance is not used for either image.
        CouponImage couponImage = image == null ? null : new CouponImage(image.getUrl());
        Iterable<FirestoreLoyaltyMission.MissionGoal> goals = firestoreLoyaltyMission.getGoals();
        // Filled in the order getGoals() iterates, so goal order in the model matches the source;
        // no goals gives an empty list.
        ArrayList arrayList = new ArrayList();
        for (FirestoreLoyaltyMission.MissionGoal missionGoal : goals) {
            String id = missionGoal.getId();
            int threshold = missionGoal.getThreshold();
            // getTexts() is dereferenced three times, so a goal without texts throws
            // NullPointerException.
            GoalTexts goalTexts = new GoalTexts(missionGoal.getTexts().getHeadline(), missionGoal.getTexts().getSubline(), missionGoal.getTexts().getThresholdString());
            String accentColor = missionGoal.getAccentColor();
            FirestoreImage goalImage = missionGoal.getImage();
            CouponImage goalCouponImage = goalImage == null ? null : new CouponImage(goalImage.getUrl());
            GoalStatus goalStatus;
            switch (missionGoal.getStatus()) {
                case DONE:
                    goalStatus = GoalStatus.Done;
                    break;
                case ACTIVE:
                    goalStatus = GoalStatus.Active;
                    break;
                case LOCKED:
                    goalStatus = GoalStatus.Locked;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The constructor order (id, status, texts, threshold, color, image) differs from the
            // order the values are read in.
            arrayList.add(new Goal(id, goalStatus, goalTexts, threshold, accentColor, goalCouponImage));
        }
        // Turned into an immutable persistent list before it is stored in the model.
        ImmutableList goalList = ExtensionsKt.toPersistentList(arrayList);
        CampaignStatus missionState;
        switch (firestoreLoyaltyMission.getStatus()) {
            case ASSIGNED:
                missionState = CampaignStatus.Assigned;
                break;
            case ACTIVE:
                missionState = CampaignStatus.Active;
                break;
            case COMPLETED:
                missionState = CampaignStatus.Completed;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        FirestoreLoyaltyMission.MissionStatusUpdate statusUpdate = firestoreLoyaltyMission.getStatusUpdate();
        // -1 when the mission carries no status update
        int statusUpdateIndex = statusUpdate == null
                ? -1
                : StatusUpdateSwitchMaps.$SwitchMap$de$penny$core$data$loyalty$android$mission$model$FirestoreLoyaltyMission$MissionStatusUpdate[statusUpdate.ordinal()];
        // Trace for ACTIVE_FAILED: index 2, so 2 != 1 leads to the inner test, where 2 != 2 is
        // false, giving ActiveFailed. Both -1 and 0 fall through to null instead of throwing,
        // unlike the other mappings.
        MissionStatusUpdate statusMapper = statusUpdateIndex != 1 ? statusUpdateIndex != 2 ? null : MissionStatusUpdate.ActiveFailed : MissionStatusUpdate.ActivePending;
        CountMethod countMethod;
        switch (firestoreLoyaltyMission.getCountMethod()) {
            case ARTICLE_COUNT:
                countMethod = CountMethod.ArticleCount;
                break;
            case TURNOVER:
                countMethod = CountMethod.Turnover;
                break;
            case IRRELEVANT:
                countMethod = CountMethod.Irrelevant;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Thirteen text fields are passed by position, so their order must match the Texts
        // constructor. A mission without texts throws NullPointerException.
        Texts viewTexts = new Texts(firestoreLoyaltyMission.getTexts().getProgressString(), firestoreLoyaltyMission.getTexts().getReward(), firestoreLoyaltyMission.getTexts().getPreviousGoalReward(), firestoreLoyaltyMission.getTexts().getPreviousGoalRewardValue(), firestoreLoyaltyMission.getTexts().getRemainingExpense(), firestoreLoyaltyMission.getTexts().getHeadline(), firestoreLoyaltyMission.getTexts().getSubline(), firestoreLoyaltyMission.getTexts().getDetailHeadline(), firestoreLoyaltyMission.getTexts().getDetailSubline(), firestoreLoyaltyMission.getTexts().getTimeframe(), firestoreLoyaltyMission.getTexts().getInstructions(), firestoreLoyaltyMission.getTexts().getAdvancement(), firestoreLoyaltyMission.getTexts().getRedemption());
        SelectionLogic selectionLogic;
        switch (firestoreLoyaltyMission.getSelectionLogics()) {
            case TARGETED:
                selectionLogic = SelectionLogic.TARGETED;
                break;
            case UNTARGETED:
                selectionLogic = SelectionLogic.UNTARGETED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // From and until are converted separately and wrapped in a DateRange with no check that
        // from comes before until.
        LocalDateTime validFrom = this.timeConverter.toLocalDateTimeOf(firestoreLoyaltyMission.getValid().getFrom());
        LocalDateTime validUntil = this.timeConverter.toLocalDateTimeOf(firestoreLoyaltyMission.getValid().getUntil());
        LocalDateTime visibleFrom = this.timeConverter.toLocalDateTimeOf(firestoreLoyaltyMission.getVisibleFrom());
        // Only the update time is null-checked here; visibleFrom and the valid range are passed to
        // the converter directly.
        Timestamp updated = firestoreLoyaltyMission.getUpdated();
        return new LoyaltyMission(missionId, collectorType, missionState, statusMapper, countMethod, goalList, viewTexts, progress, couponImage, selectionLogic, new DateRange(validFrom, validUntil), visibleFrom, updated == null ? null : this.timeConverter.toLocalDateTimeOf(updated));
    }
}
