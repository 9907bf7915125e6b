/*
 * A Firestore brochure document. Default values give the no-argument constructor that Firestore
 * object mapping needs, and @Keep preserves the names used for reflection.
 */
package de.tellanex.core.brochure.android

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import java.util.Date

@Keep
data class FirestoreBrochure(
    val uuid: String = "",
    val order: Int = 0,
    val regionsAvailable: Map<String, Boolean> = emptyMap(),
    val updated: Timestamp = Timestamp(Date()),
    val validFrom: Timestamp = Timestamp(Date()),
    val validUntil: Timestamp = Timestamp(Date()),
    val visibleFrom: Timestamp = Timestamp(Date()),
    val visibleUntil: Timestamp = Timestamp(Date()),
)
