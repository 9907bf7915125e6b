/*
 * Reads the offer data of the visible weeks from Firestore and writes offers and coupons as items
 * of shopping lists. weeks() listens to the week documents and, for each visible week, to its
 * categories. categories(), observeOffer() and category() all derive from that one flow, so they
 * follow the same visibility rule. The write side works on a list's "shopping_list_items"
 * subcollection, keyed by the offer's uuid: addToActiveList finds the list through the user's
 * document, changeQuantity adds, updates or deletes one item, and both use writeItem for a fresh
 * entry.
 */
package app.offers.data

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import de.tellanex.core.data.common.android.firestore.FirestoreDateRange
import de.tellanex.core.data.offer.android.FirestoreOfferCategory
import de.tellanex.core.data.offer.android.FirestoreOfferWeek
import javax.inject.Inject
import app.model.DateRange
import app.offers.Category
import app.offers.Discount
import app.offers.Meta
import app.offers.Offer
import de.tellanex.core.data.offer.android.FirestoreOffer
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/** A visible offer week with its categories (and their offers), in Firestore "order". */
data class OfferWeekCategories(val week: FirestoreOfferWeek, val categories: List<FirestoreOfferCategory>)

/** Reads the offers of the visible weeks: "offers-weeks" and each week's "offers-weeks-categories". */
class OfferRepository @Inject constructor(private val firestore: FirebaseFirestore) {

    /**
     * flatMapLatest drops the previous snapshot's category listeners each time the weeks change.
     * Visibility is checked only when a weeks snapshot arrives, so a week whose range starts or
     * ends in between is picked up only with the next one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun weeks(): Flow<List<OfferWeekCategories>> =
        firestore.collection("offers-weeks").orderBy("week").snapshots().flatMapLatest { snapshot ->
            // A week counts only while now lies strictly inside its visible range.
            val visible = snapshot.documents.mapNotNull { doc ->
                doc.toObject(FirestoreOfferWeek::class.java)?.takeIf { it.visible.isNow() }?.let { it to doc.reference }
            }
            // A combine over no flows would emit nothing, so an empty list is emitted here
            // directly.
            if (visible.isEmpty()) {
                flowOf(emptyList())
            } else {
                // Emits only after every visible week's categories have arrived once, then again
                // on any change, keeping the weeks in "week" order.
                combine(visible.map { (week, ref) ->
                    ref.collection("offers-weeks-categories").orderBy("order").snapshots().map { categories ->
                        OfferWeekCategories(week, categories.toObjects(FirestoreOfferCategory::class.java))
                    }
                }) { it.toList() }
            }
        }

    /**
     * Flattens across weeks, so categories come in week order, then in each week's "order".
     */
    fun categories(): Flow<List<FirestoreOfferCategory>> = weeks().map { weeks -> weeks.flatMap { it.categories } }

    /** The offer with this uuid from the visible weeks, or null. */
    fun observeOffer(uuid: String): Flow<Offer?> = categories().map { categories ->
        categories.firstNotNullOfOrNull { category -> category.offers.firstOrNull { it.uuid == uuid }?.toOffer(category.id) }
    }

    /** The visible weeks' category with this id, or null. */
    suspend fun category(id: String): Category? =
        categories().first().firstOrNull { it.id == id }?.let { Category(it.id, it.title, it.valid.toDateRange()) }

    /**
     * Writes an offer as an item of the user's active list (the reference on the user's document);
     * returns that list, or null when the user has none.
     */
    suspend fun addToActiveList(uid: String, uuid: String, title: String, imageUrl: String?, meta: Map<String, Any?>): DocumentReference? {
        // Read once; a user document without a "shoppinglist" reference gives null, and nothing is
        // written.
        val list = firestore.collection("users").document(uid).get().await().getDocumentReference("shoppinglist") ?: return null
        writeItem(list, uuid, title, imageUrl, meta)
        return list
    }

    /**
     * Changes the quantity of an offer or coupon on a list by [delta]: one that is not on it is
     * added once, one that reaches 0 is removed. Returns the new quantity.
     */
    suspend fun changeQuantity(listId: String, uuid: String, title: String, imageUrl: String?, meta: Map<String, Any?>, delta: Int): Int {
        // Reads the item once, then makes exactly one write.
        val list = firestore.collection("shoppinglists").document(listId)
        val item = list.collection("shopping_list_items").document(uuid).get().await()
        @Suppress("UNCHECKED_CAST")
        val quantity = item.get("quantity") as Map<String, Any?>?
        val current = if (item.exists()) (quantity?.get("value") as Number?)?.toInt() ?: 1 else 0
        // Never below 0: for example, current 1 with delta -3 gives 0 and deletes the item.
        val next = (current + delta).coerceAtLeast(0)
        // For example, current 2 with delta +1 gives 3; the else branch keeps the quantity map's
        // type and suffix, sets value to 3.0 and refreshes updatedAt.
        when {
            // Also runs for an item that does not exist, such as delta -1 on a missing item.
            next == 0 -> item.reference.delete().await()
            // A new item is written with quantity 1.
            current == 0 -> writeItem(list, uuid, title, imageUrl, meta)
            else -> item.reference.update("quantity", quantity.orEmpty() + ("value" to next.toFloat()), "updatedAt", Timestamp.now()).await()
        }
        return next
    }

    /**
     * set replaces the whole document, so an existing item's quantity, done flag and meta are
     * overwritten. The image is stored as a map with "url", or as null without a URL.
     */
    private suspend fun writeItem(list: DocumentReference, uuid: String, title: String, imageUrl: String?, meta: Map<String, Any?>) {
        list.collection("shopping_list_items").document(uuid).set(
            mapOf(
                "uuid" to uuid,
                "title" to title,
                "image" to imageUrl?.let { mapOf("url" to it) },
                "updatedAt" to Timestamp.now(),
                "done" to false,
                "quantity" to mapOf("value" to 1f, "type" to "AMOUNT", "suffix" to ""),
                "meta" to meta,
            ),
        ).await()
    }
}

/**
 * Converts both Firestore timestamps into local date-times in the device's current zone.
 */
private fun FirestoreDateRange.toDateRange(): DateRange {
    val zone = ZoneId.systemDefault()
    return DateRange(LocalDateTime.ofInstant(from.toDate().toInstant(), zone), LocalDateTime.ofInstant(until.toDate().toInstant(), zone))
}

/**
 * Tag membership sets the bargain, payback, loyalty and recommended-retail flags. A missing meta
 * price becomes 0, and a discount appears only when the meta has one.
 */
private fun FirestoreOffer.toOffer(categoryId: String) = Offer(
    uuid = uuid,
    bargainPrice = "bargain" in tags,
    basePrice = basePrice,
    categoryId = categoryId,
    details = details,
    disclaimer = disclaimer,
    flag = flag,
    images = images.map { it.url }.toImmutableList(),
    isPaybackType = "payback" in tags,
    isLoyaltyType = "loyalty" in tags,
    logos = logos.map { it.url }.toImmutableList(),
    meta = Meta(meta.price ?: 0, meta.discount?.let { Discount(it.oldPrice, it.ratio) }),
    order = order,
    price = price,
    priceSubtitle = priceSubtitle,
    priceLoyalty = priceLoyalty,
    priceLoyaltyPercentage = priceLoyaltyPercentage,
    recommendedRetailPrice = "rrp" in tags,
    regions = meta.regions,
    subtitle = subtitle,
    title = title,
    valid = valid.toDateRange(),
    visible = visible.toDateRange(),
)

/**
 * Compared in epoch milliseconds: at exactly from or until, the range does not count as now.
 */
private fun FirestoreDateRange.isNow(): Boolean {
    val now = System.currentTimeMillis()
    return from.toDate().time < now && until.toDate().time > now
}
