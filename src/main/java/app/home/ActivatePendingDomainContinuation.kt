/*
 * Updates the given loyalty mission's status to ActivePending through the loyalty repository,
 * using its missionId.
 */
package app.home

import app.loyalty5.LoyaltyMission
import app.loyalty5.MissionStatusUpdate

suspend fun HomeViewModel.activatePendingDomain(pendingActivateDomain: LoyaltyMission) {
    loyaltyRepository.updateMissionStatus(pendingActivateDomain.missionId, MissionStatusUpdate.ActivePending)
}
