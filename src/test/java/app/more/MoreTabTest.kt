package app.more

import android.location.Address
import android.location.Geocoder
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.adobe.marketing.mobile.MobileCore
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The device geocoder, knowing two places: the Cologne ring's and Berlin Mitte's postal areas. */
@Implements(Geocoder::class)
class CologneGeocoder {
    @Implementation
    fun getFromLocationName(name: String, max: Int, listener: Geocoder.GeocodeListener) {
        val found = when {
            name.startsWith("50672") -> listOf(Address(Locale.GERMANY).apply { latitude = 50.9400; longitude = 6.9390 })
            name.startsWith("10115") -> listOf(Address(Locale.GERMANY).apply { latitude = 52.5310; longitude = 13.3847 })
            else -> emptyList()
        }
        listener.onGeocode(found)
    }
}

/** The device geocoder finding the Cologne ring's postal area for the search, then failing, as when the network drops. */
@Implements(Geocoder::class)
class OnceGeocoder {
    companion object { var answers = 1 }

    @Implementation
    fun getFromLocationName(name: String, max: Int, listener: Geocoder.GeocodeListener) =
        if (answers-- > 0) CologneGeocoder().getFromLocationName(name, max, listener) else listener.onError("no network")
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CologneGeocoder::class])
class MoreTabTest : MoreTabRun() {

    /** Searches the markets by postal code from the More tab. */
    private fun searchMarkets(postalCode: String) {
        composeRule.onNodeWithText("Märkte finden").performClick()
        composeRule.onNodeWithText("Postleitzahl").performTextInput(postalCode)
        composeRule.onNodeWithText("Suchen").performClick()
    }

    @Test
    fun postalCodeSearchListsTheNearbyMarketsAndOneIsChosenAsMyMarket() {
        launchOnMoreTab()
        composeRule.onNodeWithText("Noch nicht angemeldet").assertExists()

        searchMarkets("50672")

        // Both Cologne markets, nearest first; Berlin is far outside.
        waitForText("Markt Köln Ring")
        composeRule.onNodeWithText("Markt Köln Deutz").assertExists()
        composeRule.onNodeWithText("Markt Berlin Mitte").assertDoesNotExist()

        composeRule.onNodeWithText("Markt Köln Ring").performClick()
        waitForText("Öffnungszeiten")
        composeRule.onNodeWithText("Hohenzollernring 10, 50672 Köln").assertExists()
        // The map is centred on the market, its marker at the market's place.
        composeRule.onNodeWithContentDescription("Markierung 50.9394, 6.9396").assertExists()
        composeRule.onNodeWithText("Als meinen Markt wählen").performScrollTo().performClick()
        waitForText("Markt abwählen")

        // Back on the More tab the card shows the chosen market.
        repeat(3) { composeRule.onNodeWithText("Zurück").performClick() }
        waitForText("Markt Köln Ring")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun marketDetailListsTheMappedDaysWithTheirDatesAndTheTemporaryClosure() {
        launchOnMoreTab()
        searchMarkets("10115")
        waitForText("Markt Berlin Mitte")
        composeRule.onNodeWithText("Markt Berlin Mitte").performClick()
        waitForText("Öffnungszeiten")

        // The closure from the market's data (in 10 to 20 days), with its dates.
        // The data's "@days:N" count from today's midnight UTC (the same date in Berlin).
        val date = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val today = LocalDate.now(ZoneOffset.UTC)
        composeRule.onNodeWithText("Vorübergehend geschlossen vom ${today.plusDays(10).format(date)} bis ${today.plusDays(20).format(date)}").assertExists()
        // The regular week (Berlin's) and the next one, each Monday under its own date.
        val day = DateTimeFormatter.ofPattern("EEEE, dd.MM.", Locale.GERMANY)
        val monday = LocalDate.now(ZoneId.of("Europe/Berlin")).with(DayOfWeek.MONDAY)
        composeRule.onNodeWithText("${monday.format(day)}: 07:00 – 21:00").assertExists()
        composeRule.onNodeWithText("${monday.plusWeeks(1).format(day)}: 07:00 – 21:00").assertExists()
        // All 14 days in date order, the added closed Sunday among them.
        val dates = (-7L..21L).map(today::plusDays).associateBy { it.format(day) }
        val shown = composeRule.onAllNodes(hasText(".: ", substring = true)).fetchSemanticsNodes()
            .mapNotNull { dates[it.config[SemanticsProperties.Text].first().text.substringBefore(':')] }
        assertEquals(14, shown.size)
        assertEquals(shown.sorted(), shown)
    }

    @Test
    fun informationListsTheLegalPagesFromRemoteConfigAndOpensOneInTheWebView() {
        launchOnMoreTab()
        composeRule.onNodeWithText("Informationen").performScrollTo().performClick()
        // The legal links view model's list under the legal screen's title.
        waitForText("Datenschutz")
        composeRule.onNodeWithText("Informationen").assertExists()
        composeRule.onNodeWithText("Nutzungsbedingungen").assertExists()
        composeRule.onNodeWithText("Impressum").performClick()
        // The view model tracks the opened page with Adobe.
        composeRule.waitForIdle()
        assertTrue(MobileCore.getDispatchedEvents().any { it.eventData["state"] == "shop-app:more:imprint" })

        composeRule.onNodeWithText("Impressum").assertExists()
        composeRule.waitForIdle()
        var url: String? = null
        scenario!!.onActivity { url = shadowOf(webViews(it.window.decorView).single()).lastLoadedUrl }
        assertEquals("https://www.shop.example/app/impressum", url)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp", shadows = [OnceGeocoder::class])
    fun theMarketListSaysSoWhenItsLookupFails() {
        OnceGeocoder.answers = 1
        launchOnMoreTab()
        searchMarkets("50672")
        // The list looks the postal code up again; that lookup fails.
        waitForText("Die Märkte konnten nicht geladen werden.")
    }

    @Test
    fun aPostalCodeWithNoPlaceFindsNoMarkets() {
        launchOnMoreTab()
        searchMarkets("99999")
        waitForText("Keine Märkte in der Nähe gefunden.")
    }
}
