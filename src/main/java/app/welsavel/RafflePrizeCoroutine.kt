/*
 * Reports the prize screen of a raffle once, through the tracker reached from the view model's
 * component. The params start from the raffle's uuid, and the prize's code, title and template id
 * are added as three more entries.
 */
package app.welsavel

import app.collections.extensions.toParamMap
import app.prize.Raffle
import app.raffle.RafflePrice
import app.tracking.RafflePrizeScreen
import kotlinx.coroutines.CoroutineScope

/** Tracks the prize screen of a raffle. */
internal class RafflePrizeCoroutine(
    val viewModel: WelsaVelViewModel,
    val raffle: Raffle,
    val prize: RafflePrice
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val raffleUuid = raffle.uuid
        val trackPrize = viewModel.component.tracking.raffle.trackPrize
        val params = trackPrize.mappers.entityMapper.raffleParams(raffleUuid)
        // The prize fields are copied into locals so that the null checks below smart-cast them to
        // non-null values for mapOf.
        val code = prize.code
        val title = prize.title
        val templateId = prize.templateId
        // Prize details are only sent when all of them are known
        val prizeParams = if (code != null && title != null && templateId != null) {
            mapOf(
                "rafflePrice.code" to code,
                "rafflePrice.title" to title,
                "rafflePrice.templateId" to templateId
            )
        } else {
            emptyMap()
        }
        // Map plus keeps the raffle params and adds the prize entries, and a prize entry wins on a
        // duplicate key. For example, a prize with a code but a null title is tracked with the
        // raffle params only.
        trackPrize.tracker.trackScreen(RafflePrizeScreen, params = (params + prizeParams).toParamMap())
    }
}
