package de.tellanex.core.data.offer.android

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import I7.m_2
import java.util.Date

/**
 * Defaults allow no-argument construction for Firestore mapping; a missing updated value falls
 * back to the time of construction.
 */
@Keep
data class FirestoreOfferWeek(
  val uuid: String = "",
  val updated: m_2 = m_2(Date()),
  val visible: FirestoreDateRange = FirestoreDateRange(),
  val valid: FirestoreDateRange = FirestoreDateRange(),
  val week: Int = 0,
)
