/*
 * Models a loyalty mission document read from Firestore, holding its status, count method,
 * targeting, validity window, texts, progress and a list of goals. Each goal has its own status,
 * threshold and texts. Every constructor parameter has a default, so Kotlin generates a
 * no-argument constructor that Firestore's object mapper can instantiate. Fields missing from a
 * document keep these defaults.
 */
package de.tellanex.core.data.loyalty.android.mission.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import com.google.firebase.Timestamp as FirestoreTimestamp
import java.util.Date

@Keep
class FirestoreLoyaltyMission(
    val missionId: String = "",
    val missionType: MissionType = MissionType.ARTICLE,
    val status: MissionStatus = MissionStatus.ASSIGNED,
    val statusUpdate: MissionStatusUpdate? = null,
    val countMethod: CountMethod = CountMethod.TURNOVER,
    val goals: List<MissionGoal> = emptyList(),
    val texts: MissionTexts = MissionTexts(),
    val progress: Int = 0,
    val image: FirestoreImage? = null,
    val selectionLogics: SelectionLogics = SelectionLogics.UNTARGETED,
    val valid: TimeFrame = TimeFrame(),
    val visibleFrom: FirestoreTimestamp = FirestoreTimestamp(Date()),
    val updated: FirestoreTimestamp? = null,
) {
    /**
     * Both bounds default to the time of construction, so a document without this field yields a
     * near-empty window rather than an open one.
     */
    @Keep
    data class TimeFrame(
        val from: FirestoreTimestamp = FirestoreTimestamp(Date()),
        val until: FirestoreTimestamp = FirestoreTimestamp(Date()),
    )

    /**
     * A goal without stored values starts LOCKED with threshold 0.
     */
    @Keep
    data class MissionGoal(
        val id: String = "",
        val status: GoalStatus = GoalStatus.LOCKED,
        val texts: GoalTexts = GoalTexts(),
        val threshold: Int = 0,
        val accentColor: String = "",
        val image: FirestoreImage? = null,
    )

    @Keep
    data class MissionTexts(
        val progressString: String = "",
        val reward: String? = null,
        val previousGoalReward: String? = null,
        val previousGoalRewardValue: String? = null,
        val remainingExpense: String? = null,
        val headline: String = "",
        val subline: String = "",
        val detailHeadline: String = "",
        val detailSubline: String = "",
        val timeframe: String? = null,
        val instructions: String? = null,
        val advancement: String? = null,
        val redemption: String? = null,
    )

    @Keep
    data class GoalTexts(
        val headline: String = "",
        val subline: String? = null,
        val thresholdString: String = "",
    )

    /**
     * Firestore maps enums by constant name, so renaming any constant in these enums stops stored
     * strings from matching.
     */
    @Keep
    enum class GoalStatus {
        DONE,
        ACTIVE,
        LOCKED,
    }

    @Keep
    enum class MissionStatus {
        ASSIGNED,
        ACTIVE,
        COMPLETED,
    }

    /**
     * This is separate from status and stays null when the document does not set it.
     */
    @Keep
    enum class MissionStatusUpdate {
        ACTIVE_PENDING,
        ACTIVE_FAILED,
    }

    @Keep
    enum class MissionType {
        REVENUE,
        ARTICLE,
        TRIGGER,
        PICK,
    }

    @Keep
    enum class CountMethod {
        ARTICLE_COUNT,
        TURNOVER,
        IRRELEVANT,
    }

    @Keep
    enum class SelectionLogics {
        UNTARGETED,
        TARGETED,
    }
}
