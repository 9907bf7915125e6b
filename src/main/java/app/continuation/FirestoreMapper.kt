/*
 * Converts Firestore models of shopping lists, banners and date ranges into app models field by
 * field. Timestamps become instants through calls on TimeConverter itself. Date ranges instead use
 * the injected timeConverter instance to produce local date-times.
 */
package app.continuation

import de.tellanex.core.data.banner.android.FirestoreBanner
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingList
import app.shoppinglist.ShoppingList
import app.banner.Banner
import app.model.DateRange
import time.TimeConverter

class FirestoreMapper(
    val timeConverter: TimeConverter,
) {
    fun toShoppingList(list: FirestoreShoppingList): ShoppingList {
        return ShoppingList(
            uuid = list.uuid,
            title = list.title,
            createdAt = TimeConverter.toInstant(list.createdAt),
            adminIds = list.adminIds,
            userIds = list.userIds
        )
    }

    /**
     * The optional validity bounds stay null when absent rather than being converted.
     */
    fun toBanner(banner: FirestoreBanner) = Banner(
        uuid = banner.uuid,
        title = banner.title,
        subtitle = banner.subtitle,
        imageUrl = banner.imageurl,
        deepLink = banner.deeplink,
        targetAudience = banner.target_audience,
        cancellable = banner.cancellable,
        validFrom = banner.validFrom?.let { TimeConverter.toInstant(it) },
        validUntil = banner.validUntil?.let { TimeConverter.toInstant(it) },
        regions = banner.regions,
        raffleId = banner.raffleId,
        titleColor = banner.titleColor,
        subtitleColor = banner.subtitleColor,
        backgroundImageurl = banner.backgroundImageurl
    )

    /**
     * The Firestore "until" field becomes the "to" end of the range.
     */
    fun toDateRange(dateRange: FirestoreDateRange) = DateRange(
        from = timeConverter.toLocalDateTimeOf(dateRange.from),
        to = timeConverter.toLocalDateTimeOf(dateRange.until)
    )
}
