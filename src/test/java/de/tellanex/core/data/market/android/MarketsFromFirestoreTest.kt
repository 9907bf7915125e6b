/*
 * Reads the markets collection from Firestore, maps every document with FirestoreMarketMapper, and
 * checks distance filtering and opening hours on the results. The mapper's converters use the
 * Europe/Berlin zone. nearby runs NearbyFilter on a list and captures its emitted result through a
 * FlowCollector.
 */
package de.tellanex.core.data.market.android

import app.geo.LatLng
import app.geo.NearbyFilter
import app.market.Hours
import app.market.Market
import app.market.MarketWithDistance
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import time.TimeConverter
import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset

/** The markets of the Firestore stand-in's data, read and mapped the way the app does. */
@RunWith(RobolectricTestRunner::class)
class MarketsFromFirestoreTest {

    private val zone = ZoneId.of("Europe/Berlin")
    /**
     * The regular-hours mapper gets the real system clock, so the dates it produces depend on the
     * day the test runs.
     */
    private val mapper = FirestoreMarketMapper(
        TimeConverter(zone),
        RegularOpeningHoursMapper(Clock.system(zone), OpeningTimeParser()),
        EffectiveOpeningHoursMapper(TimeConverter(zone), OpeningTimeParser()),
    )

    private fun markets(): List<Market> = runBlocking {
        // await suspends until the query completes; toObject!! fails the test for a document that
        // converts to null.
        FirebaseFirestore.getInstance().collection("markets").get().await().documents
            .map { mapper.toMarket(it.toObject(FirestoreMarket::class.java)!!) }
    }

    private fun nearby(markets: List<Market>, origin: LatLng, radius: Double): List<MarketWithDistance> = runBlocking {
        var result: List<MarketWithDistance> = emptyList()
        // emit hands the markets to the filter, which passes its result to the collector; result
        // holds the last list given, or stays empty if none comes.
        NearbyFilter(FlowCollector { result = it }, origin, radius).emit(markets)
        result
    }

    @Test
    fun marketsNearAPlaceComeNearestFirstAndFarOnesAreLeftOut() {
        val all = markets()
        assertEquals(3, all.size)

        // Near the Cologne ring: both Cologne markets within 20 km, Berlin far outside.
        val near = nearby(all, LatLng(50.9400, 6.9390), 20_000.0)
        // Nearest first, with distances and radius in metres: ring under 200 m from the origin,
        // Deutz between 2 000 and 3 000 m, both inside the 20 000 m radius.
        assertEquals(listOf("market-koeln-ring", "market-koeln-deutz"), near.map { it.market.uuid })
        assertTrue(near[0].distance < 200.0)
        assertTrue(near[1].distance in 2_000.0..3_000.0)

        // A 600 000 m radius takes in the Berlin market as well, and it comes last as the
        // farthest.
        val wide = nearby(all, LatLng(50.9413, 6.9583), 600_000.0)
        assertEquals("market-berlin-mitte", wide.last().market.uuid)

        // One market with a location off the globe fails the batch.
        val broken = Market("x", "0", "Broken", 9, emptyList(), "", all[0].address, all[0].contact,
            FirestoreMarket.GeoLocation(91.0, 0.0), all[0].opening, "")
        // Latitude 91 lies outside -90 to 90, and the filter throws IllegalArgumentException for
        // the whole list. The catch takes that as the expected outcome, while fail reports a call
        // that does not throw.
        try {
            nearby(all + broken, LatLng(50.9, 6.9), 20_000.0)
            fail("an invalid location must not pass")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun openingHoursComeFromTheDatedHoursFirstElseFromTheWeek() {
        // Keyed by uuid, so each check picks its market by id.
        val byId = markets().associateBy { it.uuid }
        // The data's "@days:N" count from today's midnight UTC, the same date in Berlin at any hour.
        val today = LocalDate.now(ZoneOffset.UTC)

        // Dated hours win over the weekly ones; a closed day has zero hours and keeps its reason.
        val deutz = byId.getValue("market-koeln-deutz").opening.days
        assertEquals(3, deutz.size)
        assertEquals(today, deutz[0].day)
        assertEquals(Hours(LocalTime.of(8, 0), LocalTime.of(14, 0)), deutz[0].hours)
        assertEquals("Inventur", deutz[0].reason)
        assertEquals(Hours.ZERO, deutz[2].hours)
        assertEquals("Feiertag", deutz[2].reason)

        // A week without Sunday gets a closed Sunday, and the full week is repeated once.
        val ring = byId.getValue("market-koeln-ring").opening.days
        // 14 days = the 7 weekly entries, with the added closed Sunday, taken twice. So ring[7] is
        // ring[0]'s weekday one week later.
        assertEquals(14, ring.size)
        val sunday = ring.first { it.day.dayOfWeek == DayOfWeek.SUNDAY }
        assertEquals(Hours.ZERO, sunday.hours)
        assertEquals(ring[0].day.plusWeeks(1), ring[7].day)

        // temporarilyClosed is nullable; assertNotNull gives a clear failure before the !!. Its
        // range runs from today plus 10 to today plus 20 days, compared by date only.
        val closed = byId.getValue("market-berlin-mitte").opening.temporarilyClosed
        assertNotNull(closed)
        assertEquals(today.plusDays(10), closed!!.from.toLocalDate())
        assertEquals(today.plusDays(20), closed.to.toLocalDate())
    }
}
