package raffle

import app.prize.Raffle

/**
 * Draws a prize from the prize templates of the [raffle].
 *
 * @param raffle The [Raffle].
 * @param prizeIndex The index of the prize in the raffle prize rewards.
 */
internal suspend fun RaffleViewModel.prizeDraw(
    raffle: Raffle,
    prizeIndex: Int,
) {
    // prizeIndex refers to the order in raffle.prizeTemplates, which findRaffle has shuffled.
    drawPrize(prizeIndex, raffle.prizeTemplates)
}
