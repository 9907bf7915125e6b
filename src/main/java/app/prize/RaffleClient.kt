/*
 * Holds a reduced raffle view: identity, texts, images, prize and FAQ templates and the two policy
 * links, without the validity window, regions, styling or per-stage templates.
 */
package app.prize

import app.image.CouponImage

data class RaffleClient(
    val uuid                    : String,
    val title                   : String,
    val description             : String,
    val logo                    : CouponImage,
    val campaignBackground      : CouponImage,
    val prizeTemplates          : List<PrizeTemplate>,
    val termsOfParticipationUrl : String,
    val privacyPolicyUrl        : String,
    val faqItemTemplates        : List<FaqItemTemplate>,
)
