/*
 * Tells whether a raffle list holds a given UUID.
 */
package raffle

import app.prize.Raffle

/**
 * An empty list gives false.
 */
internal fun List<Raffle>.containsRaffle(raffleUuid: String) =
    any { raffle ->
        raffle.uuid == raffleUuid
    }
