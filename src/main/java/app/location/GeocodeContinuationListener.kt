/*
 * Adapts Geocoder's callback listener to a continuation: results resume it with the address list,
 * and errors resume it with an IllegalStateException carrying the message.
 */
package app.location

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation

class GeocodeContinuationListener(
    val continuation: Continuation<List<Address>>
) : Geocoder.GeocodeListener {

    override fun onError(message: String?) {
        this.continuation.resumeWith(Result.failure(IllegalStateException(message)))
    }

    override fun onGeocode(addresses: MutableList<Address>) {
        this.continuation.resumeWith(Result.success(addresses))
    }

}
