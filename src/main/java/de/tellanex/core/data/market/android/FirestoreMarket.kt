/*
 * Holds the shape of a market document read from Firestore, one class per nested map or list
 * entry. Every property has a default, so each class has a no-argument constructor for reflective
 * mapping.
 */
package de.tellanex.core.data.market.android

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import java.util.Date

@Keep
data class FirestoreMarket(
    val uuid: String = "",
    val internalId: String = "",
    val title: String = "",
    val tags: List<String>? = null,
    val region: String? = "",
    val contact: Contact = Contact(),
    val address: Address = Address(),
    val geoLocation: GeoLocation = GeoLocation(),
    val openingHours: List<OpeningHour> = listOf(),
    val openingHoursEffective: List<OpeningHourEffective> = listOf(),
    val order: Int = 0,
    val searchString: String = "",
    val temporarilyClosedFrom: Timestamp? = null,
    val temporarilyClosedUntil: Timestamp? = null,
) {
    @Keep
    data class Contact(
        val email: String? = null,
        val fax: String? = null,
        val phone: String? = null,
        val web: String? = null,
    )

    @Keep
    data class Address(
        val city: String = "",
        val street: String = "",
        val postalCode: String = "",
        val country: String = "",
    )

    /**
     * A document without coordinates maps to latitude 0.0 and longitude 0.0 rather than null.
     */
    @Keep
    data class GeoLocation(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
    )

    @Keep
    data class OpeningHour(
        val day: String = "",
        val from: String = "",
        val until: String = "",
    )

    /**
     * The day defaults to the time of construction. PropertyName pins the field to "isClosed",
     * because Firestore would otherwise read the is-prefixed getter as "closed".
     */
    @Keep
    data class OpeningHourEffective(
        val day: Timestamp = Timestamp(Date()),
        val from: String? = null,
        val until: String? = null,
        @get:PropertyName("isClosed") val isClosed: Boolean = false,
        val reason: String? = null,
    )
}
