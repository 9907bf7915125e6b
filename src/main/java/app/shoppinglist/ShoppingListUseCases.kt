/*
 * Groups eight use cases, each made of an entry mapper, an AnalyticsTracker, a Firebase event
 * tracker and two parameter mappers. The entry mapper turns an offer or a coupon into a
 * ShoppingListItem stamped with the current time and the default quantity. The parameter mapper
 * builds string maps for tracking, and ShoppingListTracker packs such a map into a Bundle and logs
 * it to Firebase Analytics under the event's name.
 */
package app.shoppinglist

import analytics.AnalyticsTracker
import android.os.Bundle
import app.events.AnalyticsEvent
import app.offers.Category
import app.offers.Offer
import app.image.CouponImage
import app.tracking.ShoppingListOrigin
import com.google.firebase.analytics.FirebaseAnalytics
import coupon.Coupon
import java.time.Instant

/** The shopping list's add, quantity and remove use cases for offers and coupons. */
class ShoppingListUseCases(
    val addOffer: ShoppingListUseCase,
    val increaseOffer: ShoppingListUseCase,
    val decreaseOffer: ShoppingListUseCase,
    val removeOffer: ShoppingListUseCase,
    val addCoupon: ShoppingListUseCase,
    val increaseCoupon: ShoppingListUseCase,
    val decreaseCoupon: ShoppingListUseCase,
    val removeCoupon: ShoppingListUseCase,
)

/** One use case's parts: the offer or coupon as a list item, and its tracking (Adobe's actions, Firebase's events). */
class ShoppingListUseCase(
    val itemMapper: ShoppingListEntryMapper,
    val tracker: AnalyticsTracker,
    val paramsMapper: TrackingParamsMapper,
    val eventTracker: ShoppingListTracker,
    val eventParamsMapper: TrackingParamsMapper,
)

class ShoppingListEntryMapper {
    /**
     * Only the first image is kept; regions, flag and validity come from the offer.
     */
    fun map(offer: Offer, origin: ShoppingListOrigin, category: Category?): ShoppingListItem = ShoppingListItem(
        offer.uuid, ShoppingItemType.Offer, offer.title, offer.images.firstOrNull()?.let(::CouponImage), offer.regions,
        offer.flag, offer.valid, Instant.now(), ShoppingListItem.DEFAULT_QUANTITY, false,
    )

    /**
     * Coupons carry no regions and no flag, and their dateRange serves as the validity.
     */
    fun map(coupon: Coupon, origin: ShoppingListOrigin): ShoppingListItem = ShoppingListItem(
        coupon.uuid, ShoppingItemType.Coupon, coupon.title, coupon.images.firstOrNull()?.let(::CouponImage), emptyList(),
        null, coupon.dateRange, Instant.now(), ShoppingListItem.DEFAULT_QUANTITY, false,
    )
}

class TrackingParamsMapper {
    /**
     * item_type is the enum constant's name, for example "Offer".
     */
    fun toParams(item: ShoppingListItem): Map<String, String> = mapOf("item_id" to item.uuid, "item_name" to item.title, "item_type" to item.type.name)

    /**
     * A missing price is sent as an empty string.
     */
    fun toEventParams(offer: Offer): Map<String, String> = mapOf("item_id" to offer.uuid, "item_name" to offer.title, "price" to offer.price.orEmpty())

    fun toEventParams(item: ShoppingListItem): Map<String, String> = toParams(item)
}

/** Sends events to Firebase Analytics. */
class ShoppingListTracker(private val analytics: FirebaseAnalytics) {
    fun trackEvent(event: AnalyticsEvent, params: Map<String, String>) = analytics.logEvent(event.eventName, bundle(params))

    /**
     * Every value goes in as a String extra under its map key.
     */
    private fun bundle(params: Map<String, String>) = Bundle().apply { params.forEach { (key, value) -> putString(key, value) } }
}
