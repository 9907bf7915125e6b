package app.home

import app.loyalty5.CountMethod
import app.loyalty5.LoyaltyMission
import app.loyalty5.MissionStatusUpdate

/**
 * Immutable data class representing an article collector mission for UI display.
 */
data class ArticleCollectorMission(
    val domainModel: LoyaltyMission,
    val missionId: String,
    val isCompleted: Boolean,
    val progress: Int,
    val progressString: String,
    val progressRelativeToCurrentGoal: Float,
    val subtitle: String,
    val cardHeaderImageUrl: String?,
    val remainingDays: Int,
    val isActivated: Boolean,
    val isExpired: Boolean,
    val isEnabled: Boolean,
    val title: String,
    val credit: String?,
    val goalThreshold: Int,
    val goalThresholdString: String,
    val countMethod: CountMethod,
    val statusUpdate: MissionStatusUpdate?,
)
