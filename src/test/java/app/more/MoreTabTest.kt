package app.more

import android.location.Address
import android.location.Geocoder
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The device geocoder, knowing one place: the Cologne ring's postal area. */
@Implements(Geocoder::class)
class CologneGeocoder {
    @Implementation
    fun getFromLocationName(name: String, max: Int, listener: Geocoder.GeocodeListener) {
        val found = if (name.startsWith("50672")) {
            listOf(Address(Locale.GERMANY).apply { latitude = 50.9400; longitude = 6.9390 })
        } else {
            emptyList()
        }
        listener.onGeocode(found)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CologneGeocoder::class])
class MoreTabTest : MoreTabRun() {

    @Test
    fun postalCodeSearchListsTheNearbyMarketsAndOneIsChosenAsMyMarket() {
        launchOnMoreTab()
        composeRule.onNodeWithText("Noch nicht angemeldet").assertExists()

        composeRule.onNodeWithText("Märkte finden").performClick()
        composeRule.onNodeWithText("Postleitzahl").performTextInput("50672")
        composeRule.onNodeWithText("Suchen").performClick()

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
    fun informationListsTheLegalPagesFromRemoteConfigAndOpensOneInTheWebView() {
        launchOnMoreTab()
        composeRule.onNodeWithText("Informationen").performScrollTo().performClick()
        composeRule.onNodeWithText("Datenschutz").assertExists()
        composeRule.onNodeWithText("Nutzungsbedingungen").assertExists()
        composeRule.onNodeWithText("Impressum").performClick()

        composeRule.onNodeWithText("Impressum").assertExists()
        composeRule.waitForIdle()
        var url: String? = null
        scenario!!.onActivity { url = shadowOf(webViews(it.window.decorView).single()).lastLoadedUrl }
        assertEquals("https://www.shop.example/app/impressum", url)
    }

    @Test
    fun aPostalCodeWithNoPlaceFindsNoMarkets() {
        launchOnMoreTab()
        composeRule.onNodeWithText("Märkte finden").performClick()
        composeRule.onNodeWithText("Postleitzahl").performTextInput("99999")
        composeRule.onNodeWithText("Suchen").performClick()
        waitForText("Keine Märkte in der Nähe gefunden.")
    }
}
