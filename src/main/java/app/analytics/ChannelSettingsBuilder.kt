package app.analytics

import app.logging.CrashLogger
import app.tracking.PageKey

/** The raffle's analytics events and the pages opened, kept in the log as the app's other trackers do. */
class ChannelSettingsBuilder {
    fun raffleLoginSuccessful(raffleId: String) = CrashLogger.log("raffle_login_successful $raffleId")

    /** A page the user opened (the legal pages: [app.legal.LegalLinksViewModel.openLegalDocument]). */
    fun trackState(page: PageKey) = CrashLogger.log("trackState ${page.key}")
}

/** The slot machine's analytics; it sends nothing of its own. */
class RaffleAnalytics
