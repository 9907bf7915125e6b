/*
 * Converts a FirestoreMarket record into the app's Market model. The day schedule comes from the
 * effective opening hours when there are any; otherwise it is built from the regular weekly hours.
 * Address, contact and location are copied field by field. Effective days are read with the date
 * converter and time parser held by effectiveHoursMapper, while this class's own dateConverter is
 * used only for the temporary-closure dates.
 */
package de.tellanex.core.data.market.android

import app.market.Address
import app.market.Contact
import app.market.Day
import app.market.Hours
import app.market.Market
import app.market.Opening
import app.model.DateRange
import de.tellanex.core.data.market.android.FirestoreMarket.GeoLocation
import kotlinx.collections.immutable.toImmutableList
import time.TimeConverter
import java.net.URL
import java.time.DayOfWeek
import java.time.LocalDate

class FirestoreMarketMapper(
    val dateConverter: TimeConverter,
    val regularHoursMapper: RegularOpeningHoursMapper,
    val effectiveHoursMapper: EffectiveOpeningHoursMapper
) {
    /**
     * Builds the schedule first, because the returned Opening needs it.
     */
    fun toMarket(market: FirestoreMarket): Market {
        // Each effective entry keeps its reason. Its hours become Hours.ZERO when from or until is
        // null or does not parse, and also when isClosed is set, even if both times parse.
        val effectiveOpeningHours = market.openingHoursEffective
            .map { effectiveMarketOpeningHour ->
                Day(
                    day = effectiveHoursMapper.dateConverter.toLocalDate(effectiveMarketOpeningHour.day),
                    hours = effectiveMarketOpeningHour.from
                        ?.let { effectiveHoursMapper.timeParser.parse(it) }
                        ?.let { from ->
                            effectiveMarketOpeningHour.until
                                ?.let { effectiveHoursMapper.timeParser.parse(it) }
                                ?.let { until ->
                                    if (effectiveMarketOpeningHour.isClosed) {
                                        Hours.ZERO
                                    } else {
                                        Hours(from, until)
                                    }
                                }
                        }
                        ?: Hours.ZERO,
                    reason = effectiveMarketOpeningHour.reason
                )
            }
        // The regular weekly hours are only mapped when no effective hours exist
        val currentSchedule = effectiveOpeningHours.ifEmpty {
            // Entries for which toDay returns null are dropped. For example, six regular entries
            // for Monday to Saturday get a closed Sunday of the current Monday-based week put in
            // front, giving seven days. Those seven are then followed by the same seven moved one
            // week later, giving fourteen. Lists of any other length are not repeated.
            market.openingHours.mapNotNull { this.regularHoursMapper.toDay(it) }.let { days ->
                // Add a closed Sunday when the week has no Sunday entry
                days.takeIf { !days.none { it.day.dayOfWeek == DayOfWeek.SUNDAY } } ?: listOf(Day(LocalDate.now().with(DayOfWeek.SUNDAY), Hours.ZERO, null)) + days
            }.let { days ->
                // A complete week is repeated for the following week
                days.takeIf { it.size != 7 } ?: days + days.map { Day(it.day.plusWeeks(1), it.hours, it.reason) }
            }
        }
        // Building URL(web) throws for a malformed web string. temporarilyClosed stays null unless
        // both the from and until values are present.
        return Market(
            uuid = market.uuid,
            internalId = market.internalId,
            name = market.title,
            order = market.order,
            tags = market.tags.orEmpty(),
            region = market.region.orEmpty(),
            address = Address(
                city = market.address.city,
                country = market.address.country,
                street = market.address.street,
                postalCode = market.address.postalCode
            ),
            contact = Contact(
                email = market.contact.email,
                fax = market.contact.fax,
                phone = market.contact.phone,
                web = market.contact.web?.let { URL(it) }
            ),
            location = GeoLocation(
                latitude = market.geoLocation.latitude,
                longitude = market.geoLocation.longitude
            ),
            opening = Opening(
                days = currentSchedule.toImmutableList(),
                temporarilyClosed = market.temporarilyClosedFrom?.let { currentState ->
                    market.temporarilyClosedUntil?.let { closeState ->
                        DateRange(
                            from = dateConverter.toLocalDateTimeOf(currentState),
                            to = dateConverter.toLocalDateTimeOf(closeState)
                        )
                    }
                }
            ),
            searchString = market.searchString
        )
    }
}
