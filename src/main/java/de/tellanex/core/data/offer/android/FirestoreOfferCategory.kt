package de.tellanex.core.data.offer.android

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import B8.c_2

@Keep
data class FirestoreOfferCategory(
  @c_2 val id: String = "",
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
