package app.employee

import app.prize.Raffle
import app.redeem.LoyaltyCouponRedeemer

/**
 * Requests the redeemer's result for each raffle.
 *
 * @param [redeemer] Source of the result for each uuid.
 * @param [raffles] List of Raffle simply used to get the [Raffle.uuid].
 *
 * @return Map where the key is the [Raffle.uuid] and the value is the redeemer's result.
 * */
private suspend fun KeyedFetchMapper(
    redeemer: LoyaltyCouponRedeemer,
    raffles: List<Raffle>,
): Map<String, Any?> = raffles.associate { raffle ->
    raffle.uuid to redeemer.redeem(raffle.uuid)
}
