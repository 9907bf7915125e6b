package app.coupon.ui

import app.navigation.routes2.EntitlementList

/**
 * UI model of a revenue collector mission.
 */
data class RevenueCollector(
    val currentGoalProgress: Float,
    val currentLevelThreshold: String,
    val currentGoalIndex: Int,
    val progress: String,
    val previousGoalReward: String?,
    val previousGoalRewardValue: String?,
    val remainingExpense: String?,
    val goals: EntitlementList
) : RewardBody
