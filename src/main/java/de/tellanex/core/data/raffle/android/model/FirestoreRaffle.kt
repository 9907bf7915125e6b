/*
 * Holds one raffle as stored in Firestore, nesting the template, image and style models for each
 * screen and part of the campaign. Every property has an empty or zero default, so a document that
 * lacks a field still maps to a complete object.
 */
package de.tellanex.core.data.raffle.android.model

import androidx.annotation.Keep
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import com.google.firebase.Timestamp as FirestoreTimestamp
import java.util.Date

@Keep
data class FirestoreRaffle(
    val uuid: String = "",
    val title: String = "",
    val description: String = "",
    val promoTemplate: FirestorePromoTemplate = FirestorePromoTemplate(),
    val logo: FirestoreImage = FirestoreImage(),
    val campaignBackground: FirestoreImage = FirestoreImage(),
    val winRate: Int = 0,
    val dailyPlayLimit: Int = 0,
    val prizeTemplates: List<FirestorePrizeTemplate> = emptyList(),
    val prizeWonTemplate: FirestorePrizeWonTemplate = FirestorePrizeWonTemplate(),
    val termsOfParticipationUrl: String = "",
    val privacyPolicyUrl: String = "",
    val faqItemTemplates: List<FirestoreFaqItemTemplate> = emptyList(),
    val updated: FirestoreTimestamp = FirestoreTimestamp(Date()),
    val validFrom: FirestoreTimestamp = FirestoreTimestamp(Date()),
    val validUntil: FirestoreTimestamp = FirestoreTimestamp(Date()),
    val regions: List<String> = emptyList(),
    val style: FirestoreStyle = FirestoreStyle(),
    val legalDescription: String? = null,
    val trademarkDescription: String? = null,
    val welcomeTemplate: FirestoreWelcomeTemplate = FirestoreWelcomeTemplate(),
    val loginTemplate: FirestoreLoginTemplate = FirestoreLoginTemplate(),
    val winTemplate: FirestoreWinTemplate = FirestoreWinTemplate(),
    val lossTemplate: FirestoreLossTemplate = FirestoreLossTemplate(),
    val gameEngineTemplate: FirestoreGameEngineTemplate = FirestoreGameEngineTemplate(),
    val prizeDetailTemplate: FirestorePrizeDetailTemplate = FirestorePrizeDetailTemplate(),
    val redeemGuideTemplate: FirestoreRedeemGuideTemplate = FirestoreRedeemGuideTemplate(),
    val benefitCodeTemplate: FirestoreBenefitCodeTemplate = FirestoreBenefitCodeTemplate(),
)
