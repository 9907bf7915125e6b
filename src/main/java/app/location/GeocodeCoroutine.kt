/*
 * Looks up a postal code in Germany and returns the first match, suspending on the listener lookup
 * on API 33 and above and using the blocking call below that.
 */
package app.location

import android.location.Address
import android.location.Geocoder
import android.os.Build
import kotlin.coroutines.suspendCoroutine

suspend fun Geocoder.geocodeCoroutine(postalCode: String): Address? = try {
    val postalCode = "$postalCode, Deutschland"
    val addresses = if (Build.VERSION.SDK_INT >= 33) {
        suspendCoroutine { continuation ->
            getFromLocationName(postalCode, 1, GeocodeContinuationListener(continuation))
        }
    } else {
        getFromLocationName(postalCode, 1) ?: emptyList()
    }
    addresses.firstOrNull()
} catch (_: Throwable) {
    // Any failure, including the exception resumed from onError, yields null; an empty result also
    // gives null through firstOrNull.
    null
}
