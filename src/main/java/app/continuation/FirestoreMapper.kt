package app.continuation

import de.tellanex.core.data.banner.android.FirestoreBanner
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import de.tellanex.core.data.shoppinglist.android.model.FirestoreShoppingList
import app.shoppinglist.ShoppingList
import app.banner.Banner
import app.common.DateRange
import time.TimeConverter

class FirestoreMapper(
    val timeConverter: TimeConverter,
) {
    /**
     * Admins and users are passed through as given; only the creation time is converted.
     */
    fun toShoppingList(list: FirestoreShoppingList): ShoppingList {
        return ShoppingList(
            id = list.uuid,
            title = list.title,
            createdAt = timeConverter.toInstant(list.createdAt),
            admins = list.adminIds,
            users = list.userIds
        )
    }

    fun toBanner(banner: FirestoreBanner) = Banner(
        id = banner.uuid,
        title = banner.title,
        subtitle = banner.subtitle,
        imageUrl = banner.imageurl,
        deeplink = banner.deeplink,
        targetAudience = banner.target_audience,
        cancellable = banner.cancellable,
        validFrom = banner.validFrom?.let { timeConverter.toInstant(it) },
        validUntil = banner.validUntil?.let { timeConverter.toInstant(it) },
        regions = banner.regions,
        raffleId = banner.raffleId,
        titleColor = banner.titleColor,
        subtitleColor = banner.subtitleColor,
        backgroundImageUrl = banner.backgroundImageurl
    )

    /**
     * Unlike the other mappings, both ends become local date-times rather than instants.
     */
    fun toDateRange(dateRange: FirestoreDateRange) = DateRange(
        from = timeConverter.toLocalDateTimeOf(dateRange.from),
        until = timeConverter.toLocalDateTimeOf(dateRange.until)
    )
}
