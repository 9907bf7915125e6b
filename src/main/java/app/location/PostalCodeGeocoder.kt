/*
 * Checks that a postal code has five digits, geocodes it with a German-locale Geocoder on the IO
 * dispatcher, and returns latitude and longitude, or null when no address is found.
 */
package app.location

import android.content.Context
import android.location.Geocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class PostalCodeGeocoder {

    suspend fun geocodePostalCode(
        context: Context,
        postalCode: String
    ): Pair<Double, Double>? {
        // "10115" passes, while "1011" or "1011a" makes require throw IllegalArgumentException
        // before any lookup starts.
        require(POSTAL_CODE_PATTERN.matches(postalCode)) { "Postal code must consist of five digits" }
        val geocoder = Geocoder(context, Locale.GERMANY)
        val address = withContext(Dispatchers.IO) { geocoder.geocodeCoroutine(postalCode) }
        return address?.let {
            Pair(it.latitude, it.longitude)
        }
    }

    private companion object {
        private val POSTAL_CODE_PATTERN = "^\\d{5}$".toRegex()
    }

}
