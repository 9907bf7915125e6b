/*
 * Maps one numbered offer week with its update time and its validity and visibility date ranges.
 */
package de.tellanex.core.data.offer.android

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import com.google.firebase.Timestamp
import java.util.Date

/**
 * A missing updated field defaults to the time the object is constructed.
 */
@Keep
data class FirestoreOfferWeek(
  val uuid: String = "",
  val updated: Timestamp = Timestamp(Date()),
  val visible: FirestoreDateRange = FirestoreDateRange(),
  val valid: FirestoreDateRange = FirestoreDateRange(),
  val week: Int = 0,
)
