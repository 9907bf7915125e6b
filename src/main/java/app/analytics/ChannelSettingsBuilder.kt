/*
 * Raffle tracking that logs the event name and the raffle id to CrashLogger, for example
 * "raffle_login_successful abc".
 */
package app.analytics

import app.logging.CrashLogger

/** The raffle's analytics events, kept in the log as the app's other trackers do. */
class ChannelSettingsBuilder {
    fun raffleLoginSuccessful(raffleId: String) = CrashLogger.log("raffle_login_successful $raffleId")
}

/** The slot machine's analytics; it sends nothing of its own. */
class RaffleAnalytics
