/*
 * Gathers everything about one raffle into a single immutable value: texts, images, links, a
 * validity window, regions, styling and a separate template value for each stage. As a data class,
 * it compares by all of its fields and changes only through copy.
 */
package app.prize

import app.image.CouponImage
import java.time.Instant
import java.time.LocalDateTime

/**
 * validFrom and validUntil are zone-less LocalDateTime while updated is an Instant; nothing here
 * checks that the window is ordered, and both descriptions may be null.
 */
data class Raffle(
    val uuid            : String,
    val title           : String,
    val description     : String,

    val promoTemplate   : PromoTemplate,

    val logo                    : CouponImage,
    val campaignBackground      : CouponImage,
    val prizeTemplates          : List<PrizeTemplate>,
    val prizeWonTemplate        : PrizeWonTemplate,

    val termsOfParticipationUrl : String,
    val privacyPolicyUrl        : String,
    val faqItemTemplates        : List<FaqItemTemplate>,
    val updated                 : Instant,
    val validFrom               : LocalDateTime,
    val validUntil              : LocalDateTime,
    val regions                 : List<Region>,

    val style                   : Style,
    val legalDescription        : String?,
    val trademarkDescription    : String?,

    val welcomeTemplate     : WelcomeTemplate,
    val loginTemplate       : LoginTemplate,
    val winTemplate         : WinTemplate,
    val lossTemplate        : LossTemplate,
    val gameEngineTemplate  : GameEngineTemplate,
    val prizeDetailTemplate : PrizeDetailTemplate,
    val redeemGuideTemplate : RedeemGuideTemplate,
    val benefitCodeTemplate : BenefitCodeTemplate
)
