/*
 * Finds a raffle by UUID for the market's region and returns a copy of it with its prize templates
 * in random order. A null market passes a null region. The call suspends until a mapped emission
 * contains the UUID, so earlier emissions without it are skipped. Because of that check, the later
 * list lookup by UUID always finds a match.
 */
package raffle

import app.prize.Raffle
import app.market.Market
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.Collections

/**
 * Fetch the raffle for the market's region.
 *
 * @param market The [Market].
 * @param raffleUuid The raffle UUID.
 * @return The [Raffle] or throws an exception.
 */
internal suspend fun RaffleViewModel.findRaffle(
    market: Market?,
    raffleUuid: String,
) = raffleRepository.raffleSource.raffles(market?.region)
    .map { raffleRepository.raffleMapper.map(it) }
    .first { it.containsRaffle(raffleUuid) }
    .first { it.uuid == raffleUuid }
    .run {
        // Every field is copied unchanged except prizeTemplates, so only prize order differs from
        // the source raffle.
        Raffle(
            uuid = uuid,
            title = title,
            description = description,
            promoTemplate = promoTemplate,
            logo = logo,
            campaignBackground = campaignBackground,
            // shuffle for random order
            prizeTemplates = run {
                // toMutableList makes a new list, so shuffling leaves the mapped raffle's own list
                // untouched.
                val shuffled = prizeTemplates.toMutableList()
                // Each call yields a new random order.
                Collections.shuffle(shuffled)
                shuffled
            },
            prizeWonTemplate = prizeWonTemplate,
            termsOfParticipationUrl = termsOfParticipationUrl,
            privacyPolicyUrl = privacyPolicyUrl,
            faqItemTemplates = faqItemTemplates,
            updated = updated,
            validFrom = validFrom,
            validUntil = validUntil,
            regions = regions,
            style = style,
            legalDescription = legalDescription,
            trademarkDescription = trademarkDescription,
            welcomeTemplate = welcomeTemplate,
            loginTemplate = loginTemplate,
            winTemplate = winTemplate,
            lossTemplate = lossTemplate,
            gameEngineTemplate = gameEngineTemplate,
            prizeDetailTemplate = prizeDetailTemplate,
            redeemGuideTemplate = redeemGuideTemplate,
            benefitCodeTemplate = benefitCodeTemplate,
        )
    }
