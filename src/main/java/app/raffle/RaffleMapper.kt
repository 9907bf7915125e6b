/*
 * Converts Firestore raffle records into the app's Raffle model and builds every screen template
 * along the way. Mapping one record copies the plain fields and rebuilds each nested template
 * through the private helpers for images, FAQ items, buttons and timestamps. The list overload
 * applies that to every record. Validity dates become local date-times in the zone given at
 * construction, while the update time stays an Instant.
 */
package app.raffle

import app.image.CouponImage
import app.prize.BenefitCodeTemplate
import app.prize.ButtonStyle
import app.prize.ButtonTemplate
import app.prize.Confetti
import app.prize.FaqItemTemplate
import app.prize.GameEngineTemplate
import app.prize.LoginTemplate
import app.prize.LossTemplate
import app.prize.PrizeDetailTemplate
import app.prize.PrizeTemplate
import app.prize.PrizeWonTemplate
import app.prize.PromoBadgeTemplate
import app.prize.PromoTemplate
import app.prize.Raffle
import app.prize.RedeemGuideTemplate
import app.prize.Region
import app.prize.WelcomeTemplate
import app.prize.WinTemplate
import com.google.firebase.Timestamp
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import de.tellanex.core.data.raffle.android.model.FirestoreButtonTemplate
import de.tellanex.core.data.raffle.android.model.FirestoreFaqItemTemplate
import de.tellanex.core.data.raffle.android.model.FirestoreRaffle
import java.time.ZoneId

/** Maps the stored raffles (Firestore "raffles") to the app's [Raffle] with every screen template. */
class RaffleMapper(private val zone: ZoneId = ZoneId.systemDefault()) {
    /**
     * Keeps order and size: one Raffle per input record, and an empty list for an empty input.
     */
    fun map(raffles: List<FirestoreRaffle>): List<Raffle> = raffles.map(::map)

    /**
     * with(raffle) puts the record's properties in scope, so the bare names below are the record's
     * fields. Inside a nested with block, a name resolves against that template first and only
     * then against the record.
     */
    fun map(raffle: FirestoreRaffle): Raffle = with(raffle) {
        Raffle(
            uuid = uuid,
            title = title,
            description = description,
            promoTemplate = with(promoTemplate) {
                // Arguments are positional, so their order must match PromoTemplate's constructor.
                // The nullable images (background, badge image, corners) stay null rather than
                // getting a placeholder, while the logo is always mapped.
                PromoTemplate(
                    title, titleNotPlayable, titleNotPlayableExpired, logo.image(), background?.image(),
                    PromoBadgeTemplate(badge.title, badge.image?.image()), StyleMapper.toStyle(style),
                    leftCorner?.image(), rightCorner?.image(), button.button(),
                )
            },
            logo = logo.image(),
            campaignBackground = campaignBackground.image(),
            prizeTemplates = prizeTemplates.map {
                // Each stored image becomes a CouponImage. The first one also serves as the
                // prize's main image, and the fallback keeps that field non-null for a prize with
                // no images.
                val images = it.images.map { image -> image.image() }
                PrizeTemplate(it.uuid, it.title, it.subtitle, it.description, images.firstOrNull() ?: CouponImage(""), images, it.trademarkDescription)
            },
            prizeWonTemplate = PrizeWonTemplate(prizeWonTemplate.validBackgroundColor, prizeWonTemplate.buttonActivate.button(), prizeWonTemplate.buttonRedeem.button()),
            termsOfParticipationUrl = termsOfParticipationUrl,
            privacyPolicyUrl = privacyPolicyUrl,
            faqItemTemplates = faqItemTemplates.map { it.item() },
            updated = updated.toDate().toInstant(),
            validFrom = validFrom.local(),
            validUntil = validUntil.local(),
            regions = regions.map(::Region),
            style = StyleMapper.toStyle(style),
            legalDescription = legalDescription,
            trademarkDescription = trademarkDescription,
            welcomeTemplate = with(welcomeTemplate) { WelcomeTemplate(stage.image(), logo.image(), headline, legalDescription, button.button()) },
            loginTemplate = with(loginTemplate) { LoginTemplate(stageTop?.image(), stage.image(), logo.image(), headline, description, button.button()) },
            winTemplate = with(winTemplate) { WinTemplate(stageTop?.image(), stageBackground.image(), button.button(), Confetti(confetti.colors)) },
            lossTemplate = with(lossTemplate) {
                // Both the normal and the expired headline and description are carried, so the
                // screen chooses between them.
                LossTemplate(logo.image(), stageBackground?.image(), headline, headlineExpired, description, descriptionExpired, button.button())
            },
            gameEngineTemplate = with(gameEngineTemplate) { GameEngineTemplate(logo.image(), stageBackground?.image(), button.button()) },
            prizeDetailTemplate = with(prizeDetailTemplate) { PrizeDetailTemplate(stageTop?.image(), logo.image(), textBackgroundColor) },
            redeemGuideTemplate = with(redeemGuideTemplate) { RedeemGuideTemplate(title, items.map { it.item() }, StyleMapper.toStyle(style)) },
            benefitCodeTemplate = BenefitCodeTemplate(benefitCodeTemplate.topRightCorner?.image()),
        )
    }

    /**
     * Only the URL is carried over into the CouponImage.
     */
    private fun FirestoreImage.image() = CouponImage(url)

    private fun FirestoreFaqItemTemplate.item() = FaqItemTemplate(title, subtitle, image.image())

    /**
     * The button's style is split into its colour and its font colour; its image is optional.
     */
    private fun FirestoreButtonTemplate.button() = ButtonTemplate(title, image?.image(), ButtonStyle(style.color, style.fontColor))

    /**
     * Goes through Instant into the mapper's zone. For example, a stored 10:00 UTC becomes 12:00
     * with a UTC+2 zone, so the same raffle gives different local times on devices in different
     * zones.
     */
    private fun Timestamp.local() = toDate().toInstant().atZone(zone).toLocalDateTime()
}
