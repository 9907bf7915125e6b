/*
 * Carries a LoyaltyMission alongside flat fields: completion, progress in Int, String and Float
 * forms, subtitle, remaining days, accent color, goal threshold, and two nullable image URLs.
 */
package app.home

import app.loyalty5.LoyaltyMission

data class RevenueCollectorMission(
    val domainModel: LoyaltyMission,
    val missionId: String,
    val isCompleted: Boolean,
    val progress: Int,
    val progressString: String,
    val progressRelativeToCurrentGoal: Float,
    val subtitle: String,
    val cardHeaderImageUrl: String?,
    val remainingDays: Int,
    val goalImage: String?,
    val accentColor: String,
    val currentGoalThreshold: String
)
