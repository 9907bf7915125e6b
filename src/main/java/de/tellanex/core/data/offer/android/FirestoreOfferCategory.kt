/*
 * Holds an offer category mapped from a Firestore document: images, nested offers, tags, sort
 * order, title, and date ranges for validity and visibility.
 */
package de.tellanex.core.data.offer.android

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import com.google.firebase.firestore.DocumentId

@Keep
data class FirestoreOfferCategory(
  @DocumentId val id: String = "",
  val color: String = "",
  val heroBackgroundImage: FirestoreImage = FirestoreImage(),
  val iconImage: FirestoreImage = FirestoreImage(),
  val categoryImage: FirestoreImage = FirestoreImage(),
  val offers: List<FirestoreOffer> = emptyList(),
  val order: Int = 0,
  val tags: List<String> = emptyList(),
  val title: String = "",
  val valid: FirestoreDateRange = FirestoreDateRange(),
  val visible: FirestoreDateRange = FirestoreDateRange(),
)
