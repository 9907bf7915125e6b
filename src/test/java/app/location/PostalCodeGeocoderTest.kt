/*
 * Checks the postal-code geocoder's input rule and its empty case. Anything but exactly five
 * digits throws IllegalArgumentException: too short, too long, a letter, a leading space or an
 * empty string. A valid code the device geocoder cannot place returns null.
 */
package app.location

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostalCodeGeocoderTest {

    @Test
    fun onlyFiveDigitPostalCodesAreLookedUpAndNoMatchGivesNull() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val geocoder = PostalCodeGeocoder()
        for (bad in listOf("5067", "506723", "50a72", " 50672", "")) {
            try {
                geocoder.geocodePostalCode(context, bad)
                // Reached only if the call returned instead of throwing, which turns a missing
                // rejection into a failure that names the input.
                fail("'$bad' must be rejected")
            } catch (expected: IllegalArgumentException) {
            }
        }
        // The device geocoder knows no place here, which the search treats as no result.
        assertNull(geocoder.geocodePostalCode(context, "50672"))
    }
}
