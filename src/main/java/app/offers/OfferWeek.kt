/*
 * Records a numbered offer week with its update time and date ranges.
 */
package app.offers

import app.model.DateRange
import java.time.Instant

data class OfferWeek(
    val uuid: String,
    val updated: Instant,
    val visible: DateRange,
    val valid: DateRange,
    val week: Int
)
