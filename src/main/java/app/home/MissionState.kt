package app.home

import app.collections.EntitlementList

/**
 * A null revenueCollectorMission means no revenue mission card is shown.
 */
data class MissionState(
    val revenueCollectorMission: RevenueCollectorMission?,
    val articleCollectorMissions: EntitlementList
)
