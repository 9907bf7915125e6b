/*
 * Logs a mission activation as a crash-log line carrying the mission's id.
 */
package app.tracking

import app.logging.CrashLogger
import app.loyalty5.LoyaltyMission

/** Reports mission events, as the coupon trackers do. */
class MissionTracker {
    fun trackActivate(mission: LoyaltyMission) = CrashLogger.log("mission_activate ${mission.id}")
}
