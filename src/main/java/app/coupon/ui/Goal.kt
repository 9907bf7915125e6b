package app.coupon.ui

/**
 * A single goal within [RevenueCollector].
 */
data class Goal(
    val status: LevelStatus,
    val title: String,
    val subtitle: String?,
    val image: String?,
    val accentColor: String,
)
