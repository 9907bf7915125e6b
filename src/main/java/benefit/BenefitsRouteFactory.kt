/*
 * Builds one of several unrelated values, picked by the integer index fixed at construction. The
 * values are serializers for route objects, Compose state holders starting at zero, false or null,
 * current timestamps, a week-of-year number and German date formatters. Index 4 differs from the
 * rest: it runs SDK migration and attaches event history to the shared EventHub, then returns
 * null. Any index outside 0..25 falls through to the "H:mm" formatter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package benefit

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import eventhub.EventHub
import history.EventHistory
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.serialization.internal.ObjectSerializer
import locals.LocalBooleanState
import logging.CoreLog
import migration.SdkMigration
import raffle.Loading
import raffle.Lose
import raffle.SignIn
import raffle.SlotMachine
import raffle.Welcome
import raffle.Win
import start.StartDestination

// Each index selects one of several small value factories.
class BenefitsRouteFactory(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // The serializer's deserialize hands back the same PaybackEntitlementList object under
            // the given serial name.
            0 -> ObjectSerializer(
                "de.tellanex.feature.benefit.view.BenefitsRoutes.PaybackEntitlementList",
                PaybackEntitlementList,
                emptyArray(),
            )
            1 -> mutableIntStateOf(0)
            2 -> mutableStateOf(false)
            3 -> mutableStateOf(false)
            4 -> {
                try {
                    // A failed migration is only logged, so the event history setup below still
                    // runs.
                    SdkMigration(0).migrate()
                } catch (e: Exception) {
                    CoreLog.error(
                        "MobileCore", "MobileCore",
                        "Migration from V4 SDK failed with error - " + e.localizedMessage,
                    )
                }
                val hub = EventHub.instance
                // A history already set on the shared hub is kept, so invoking index 4 again only
                // logs a warning.
                if (hub.eventHistory != null) {
                    CoreLog.warning("MobileCore", "EventHub", "Event history is already initialized")
                } else {
                    // If construction throws, the hub's history is set to null rather than left
                    // unset, and the caller still gets null.
                    val history: EventHistory? = try {
                        EventHistory(17)
                    } catch (e: Exception) {
                        CoreLog.warning(
                            "MobileCore", "EventHub",
                            "Event history initialization failed with exception " + e.message,
                        )
                        null
                    }
                    hub.eventHistory = history
                }
                // This branch is run for its side effects, so the caller receives null.
                null
            }
            5 -> Instant.now()
            // ISO weeks start on Monday, and week 1 is the first such week with at least four days
            // in the year. Days before it count as week 0, so when 1 January is a Friday, 1 to 3
            // January give 0.
            6 -> LocalDateTime.now().getLong(WeekFields.ISO.weekOfYear())
            7 -> mutableStateOf(null)
            8 -> mutableStateOf(null)
            9 -> mutableStateOf(null)
            10 -> mutableStateOf(null)
            11 -> mutableStateOf(false)
            12 -> mutableStateOf(false)
            13 -> mutableStateOf(StartDestination.Onboarding)
            // The pattern gives a short German weekday name, then day and month without leading
            // zeros, so 5 March shows as "5.3." after the weekday.
            14 -> DateTimeFormatter.ofPattern("EE d.M.", Locale.GERMAN)
            15 -> Instant.now()
            16 -> Instant.now()
            17 -> mutableStateOf(false)
            // Naming the object only forces its initialization; the branch always yields false.
            18 -> {
                LocalBooleanState
                false
            }
            // Indices 19 to 24 give serializers for the raffle route objects, each with an empty
            // class-annotation array.
            19 -> ObjectSerializer("de.tellanex.feature.raffle.view.Routes.Loading", Loading, emptyArray())
            20 -> ObjectSerializer("de.tellanex.feature.raffle.view.Routes.Lose", Lose, emptyArray())
            21 -> ObjectSerializer("de.tellanex.feature.raffle.view.Routes.SignIn", SignIn, emptyArray())
            22 -> ObjectSerializer("de.tellanex.feature.raffle.view.Routes.SlotMachine", SlotMachine, emptyArray())
            23 -> ObjectSerializer("de.tellanex.feature.raffle.view.Routes.Welcome", Welcome, emptyArray())
            24 -> ObjectSerializer("de.tellanex.feature.raffle.view.Routes.Win", Win, emptyArray())
            25 -> mutableIntStateOf(0)
            else -> DateTimeFormatter.ofPattern("H:mm", Locale.GERMAN)
        }
    }
}
