package app.offers2

import app.brochure.Brochure
import app.market.Market
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit

/**
 * Builds the brochure header from the first two brochures in sort order.
 * The first brochure must exist and be available in the market's region; the second one
 * adds a countdown in days until it becomes visible.
 */
 fun BrochureProcessor(viewModel: RaffleViewModel, pair: Pair<Market?, List<Brochure>>): Brochures {
    val (market, brochures) = pair

    val timeConverter = viewModel.firestoreMapper.timeConverter

    val sortedBrochures = brochures.sortedBy { it.order }

    val brochureA = sortedBrochures.getOrNull(0)
    val brochureB = sortedBrochures.getOrNull(1)

    if (brochureA == null) return NoBrochure
    // Without a market there is no region filter, so the first brochure is always shown.
    if (market != null && market.region !in brochureA.regionsAvailable) return NoBrochure

    val brochureAId = brochureA.uuid
    val brochureBId = brochureB?.uuid

    val visibleFrom = brochureB?.visibleFrom
    val dayCountdownState = if (brochureB == null || visibleFrom == null) null
    else {
        val tonight = LocalDate.now().atStartOfDay()
        // Midnight on both sides counts calendar days, so a brochure visible from 23:00 tomorrow
        // is 1 day away.
        val t = LocalDateTime.ofInstant(visibleFrom, timeConverter.zone).with(LocalTime.MIDNIGHT)
        val daysBetween = ChronoUnit.DAYS.between(tonight, t).toInt()
        // a date in the past counts as today
        val daysUntilOperation = if (daysBetween >= 0) daysBetween else 0

        // A brochure already due but not offered in this region gets no countdown.
        if (daysUntilOperation == 0 && market != null && market.region !in brochureB.regionsAvailable) null
        else HeaderState(daysUntilOperation)
    }
    return HasBrochures(
        currentWeekBrochureId = brochureAId,
        nextWeekBrochureId = brochureBId,
        nextWeekAvailability = dayCountdownState
    )
}
