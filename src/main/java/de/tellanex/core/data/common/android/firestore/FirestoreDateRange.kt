/*
 * Holds a Firestore date range. A missing bound defaults to the earliest or latest Timestamp,
 * which leaves that side of the range open.
 */
package de.tellanex.core.data.common.android.firestore

import com.google.firebase.Timestamp
import androidx.annotation.Keep

@Keep
data class FirestoreDateRange(
    val from: Timestamp = Timestamp(-62135596800L, 0), //0001-01-01T00:00:00Z
    val until: Timestamp = Timestamp(253402300799L, 0), //9999-12-31T23:59:59Z
)
