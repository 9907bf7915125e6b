package app.coupon.ui

import androidx.compose.ui.graphics.Color
import app.loyalty5.CampaignStatus
import app.loyalty5.LoyaltyMission

/**
 * UI model of a loyalty mission, wrapping its [domainModel].
 */
data class Mission(
    val domainModel: LoyaltyMission,
    val id: String,
    val headerImageUrl: String?,
    val accentColor: Color?,
    val title: String,
    val subtitle: String,
    val remainingDays: Int,
    val infoSection: RewardTexts,
    val status: CampaignStatus,
    val isActivated: Boolean,
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val type: RewardBody,
)
