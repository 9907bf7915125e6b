/*
 * Holds a raffle client's data for Moshi JSON conversion; every field is required except
 * faqItemTemplates, which falls back to an empty list when the JSON omits it.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import de.tellanex.core.data.common.android.firestore.FirestoreImage

@JsonClass(generateAdapter = true)
@Keep
data class FirestoreRaffleClient(
    val uuid: String,
    val title: String,
    val description: String,
    val logo: FirestoreImage,
    val campaignBackground: FirestoreImage,
    val prizeTemplates: List<FirestorePrizeTemplate>,
    val termsOfParticipationUrl: String,
    val privacyPolicyUrl: String,
    val faqItemTemplates: List<FirestoreFaqItemTemplate> = emptyList()
)
