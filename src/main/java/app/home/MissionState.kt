/*
 * Groups an optional revenue collector mission with an immutable list of article collector
 * missions.
 */
package app.home

import kotlinx.collections.immutable.ImmutableList

data class MissionState(
    val revenueCollectorMission: RevenueCollectorMission?,
    val articleCollectorMissions: ImmutableList<ArticleCollectorMission>
)
