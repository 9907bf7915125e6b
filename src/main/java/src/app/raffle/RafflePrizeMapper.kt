/*
 * Converts a Firestore raffle prize into the app's RafflePrize. Text and id fields are copied
 * directly, the Firestore state enum is mapped to PrizeState, images become image wrappers, and
 * the three timestamps are converted.
 */
package app.raffle

import app.helpers.ActionUtils
import app.prize.PrizeState
import app.prize.RafflePrize
import de.tellanex.core.data.raffle.android.model.FirestoreRafflePrize
import java.time.Instant
import time.TimeConverter

class RafflePrizeMapper(
    private val stateHelper: PrizeStateMapper,
    private val imageMapper: ActionUtils,
    private val timeConverter: TimeConverter
) {

    fun map(prize: FirestoreRafflePrize) = RafflePrize(
        uuid = prize.uuid,
        code = prize.code,
        title = prize.title,
        subtitle = prize.subtitle,
        description = prize.description,
        state = with(stateHelper) {
            // The when is used as a value without an else branch, so it must cover all five
            // Firestore states, and a new Firestore state stops compilation until it is mapped
            // here.
            when (prize.state) {
                FirestoreRafflePrize.State.available -> PrizeState.Available
                FirestoreRafflePrize.State.inBucket -> PrizeState.InBucket
                FirestoreRafflePrize.State.reserved -> PrizeState.Reserved
                FirestoreRafflePrize.State.unlocked -> PrizeState.Unlocked
                FirestoreRafflePrize.State.activated -> PrizeState.Activated
            }
        },
        image = imageMapper.toImageWrapper(prize.images.first()),
        images = prize.images.map { imageMapper.toImageWrapper(it) },
        // Firestore timestamps are in milliseconds, the converter expects seconds
        validFrom = timeConverter.toLocalDateTime(prize.validFrom.time / 1000),
        validUntil = timeConverter.toLocalDateTime(prize.validUntil.time / 1000),
        updated = Instant.ofEpochMilli(prize.updated.time),
        iteration = prize.iteration,
        raffleId = prize.raffleId,
        userId = prize.userId,
        templateId = prize.templateId
    )
}
