package app.offers2

/**
 * The current week brochure id is always present; the next week's may be null, and so may its
 * countdown.
 */
internal  data class HasBrochures(
    val currentWeekBrochureId: String,
    val nextWeekBrochureId: String?,
    val nextWeekAvailability: HeaderState?
) : ActionHandler
