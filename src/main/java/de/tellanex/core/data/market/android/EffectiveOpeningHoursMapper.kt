package de.tellanex.core.data.market.android

import time.TimeConverter

/**
 * Converters for dated (effective) opening hours: the day's timestamp and its "HH:mm" times.
 */
class EffectiveOpeningHoursMapper(
    val dateConverter: TimeConverter,
    val timeParser: OpeningTimeParser,
)
