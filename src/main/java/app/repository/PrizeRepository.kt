/*
 * Streams and reads a signed-in user's won raffle prizes from Firestore and joins each prize with
 * the styling of its raffle. The two top-level flows supply the inputs: the current user id and a
 * live snapshot of all raffles. `prizes` keeps a live listener on the user's prize collection.
 * `prizeState` does a one-shot read of a single prize and looks up its raffle in a raffles
 * snapshot the caller already holds. Missing or mistyped Firestore fields fall back to empty
 * strings, null or the epoch rather than failing.
 */
package app.repository

import app.auth2.AuthStateCollector
import app.image.CouponImage
import app.logging.CrashLogger
import app.navigation.routes2.PrizeDetail
import app.prize.BackgroundColors
import app.prize.PrizeDetailTemplate
import app.prize.RafflePrize
import app.prize.Style
import app.prize3.Prize
import app.prize3.PrizeState
import app.prize3.PrizeStateIdle
import app.tracking.PageKey
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.snapshots
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/** The signed-in user's id, the one whose won prizes are shown (null while nobody is signed in). */
fun FirebaseAuth.participatingProduct(): Flow<String?> =
    callbackFlow { with(AuthStateCollector(this@participatingProduct)) { collectAuthState() } }.map { uid }

/** The raffles, whose templates and style the prize screen takes. */
fun FirebaseFirestore.offerSource(): Flow<QuerySnapshot> = collection("raffles").snapshots()

/** Won raffle prizes of a user, read from users/{uid}/user-raffles-prizes, with their raffle's look. */
class PrizeRepository(private val firestore: FirebaseFirestore, private val auth: FirebaseAuth) {
    // Each repository creates its own tracker.
    val prizeTracker = PrizeTracker()

    // Builds the users/{uid}/user-raffles-prizes path that both `prizes` and `prizeState` read.
    private fun prizesOf(uid: String) = firestore.collection("users").document(uid).collection("user-raffles-prizes")

    /** The prizes won by the user [product]; none without a user. */
    fun prizes(product: String?): Flow<List<RafflePrize>> =
        if (product == null) flowOf(emptyList())
        else prizesOf(product).snapshots().map { snapshot -> snapshot.documents.map { it.toRafflePrize() } }

    /** The prize of [route] with its raffle (from [offer], the raffles) trademark, style and detail template. */
    suspend fun prizeState(offer: QuerySnapshot, route: PrizeDetail): PrizeState {
        // Reads the auth uid at call time rather than from the `participatingProduct` flow, and
        // yields the idle state when nobody is signed in.
        val uid = auth.uid ?: return PrizeStateIdle
        // A single `get` with no listener, so later changes to the prize do not update the result;
        // a failed read throws out of `await`.
        val document = prizesOf(uid).document(route.prizeUuid).get().await()
        if (!document.exists()) return PrizeStateIdle
        val prize = document.toRafflePrize()
        // The raffle comes only from the passed snapshot, matched by document id; if that snapshot
        // lacks the raffle, the result is idle.
        val raffle = offer.documents.firstOrNull { it.id == prize.raffleId } ?: return PrizeStateIdle
        // Fields that are absent or not maps become null through the safe casts, and each lookup
        // below then falls back to its default.
        val style = raffle.get("style") as? Map<*, *>
        val colors = style?.get("backgroundColors") as? Map<*, *>
        val template = raffle.get("prizeDetailTemplate") as? Map<*, *>
        return Prize(
            prize,
            raffle.getString("trademarkDescription"),
            Style(BackgroundColors(colors?.get("startColor") as? String ?: "", colors?.get("endColor") as? String ?: ""), style?.get("fontColor") as? String ?: ""),
            PrizeDetailTemplate(template?.get("stageTop").image(), template?.get("logo").image() ?: CouponImage(""), template?.get("textBackgroundColor") as? String ?: ""),
        )
    }

    // Accepts only a map holding a string "url": a map with url "a" gives CouponImage("a"), while
    // a bare string or a missing value gives null.
    private fun Any?.image() = ((this as? Map<*, *>)?.get("url") as? String)?.let(::CouponImage)

    // A null timestamp becomes the epoch in the device zone, so at UTC+1 it reads
    // 1970-01-01T01:00.
    private fun Timestamp?.local() = (this?.toDate()?.toInstant() ?: Instant.EPOCH).atZone(ZoneId.systemDefault()).toLocalDateTime()

    private fun DocumentSnapshot.toRafflePrize(): RafflePrize {
        // Entries that are not url maps are silently dropped, so `heroImage` is the first usable
        // image.
        val images = (get("images") as? List<*>).orEmpty().mapNotNull { it.image() }
        // The state matches an entry name ignoring case and defaults to Available; `iteration` is
        // narrowed from Long with `toInt`, and `updated` stays an Instant, unlike the two local
        // validity times.
        return RafflePrize(
            uuid = id,
            code = getString("code") ?: "",
            title = getString("title") ?: "",
            subtitle = getString("subtitle") ?: "",
            description = getString("description"),
            state = app.prize.PrizeState.entries.firstOrNull { it.name.equals(getString("state"), ignoreCase = true) } ?: app.prize.PrizeState.Available,
            heroImage = images.firstOrNull() ?: CouponImage(""),
            images = images,
            validFrom = (get("validFrom") as? Timestamp).local(),
            validUntil = (get("validUntil") as? Timestamp).local(),
            updated = (get("updated") as? Timestamp)?.toDate()?.toInstant() ?: Instant.EPOCH,
            iteration = getLong("iteration")?.toInt() ?: 0,
            raffleId = getString("raffleId") ?: "",
            userId = getString("userId"),
            templateId = getString("templateId") ?: "",
        )
    }
}

/** Reports the prize screen's call-to-action clicks, as the other trackers do. */
class PrizeTracker {
    /**
     * Writes one space-separated line through CrashLogger; parameters containing spaces are not
     * delimited in that line.
     */
    fun trackCtaClick(raffleId: String, currentScreen: PageKey, entitlementCode: String, entitlementTitle: String, entitlementCategory: String) =
        CrashLogger.log("cta_click $raffleId ${currentScreen} $entitlementCode $entitlementTitle $entitlementCategory")
}
