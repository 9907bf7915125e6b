/*
 * Reads raffles from Firestore and plays them through a callable Cloud Function. RaffleStore owns
 * the collection query and the record-to-Raffle mapping; RaffleRepository exposes it and adds the
 * game's Google sign-in. getGoogleAccountId must run after the sign-in activity returns, because
 * getPrize sends the stored account id with each play.
 */
package app.raffle2

import android.content.Context
import android.content.Intent
import app.image.CouponImage
import app.prize.Raffle
import app.prize.WonPrizeTemplate
import app.raffle.RaffleMapper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.snapshots
import com.google.firebase.functions.FirebaseFunctions
import de.tellanex.core.data.raffle.android.model.FirestoreRaffle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * The raffles (Firestore "raffles") as the app's [Raffle]s; for the game, the Google sign-in and
 * the play ("raffle-play") that draws the signed-in user's prize.
 */
class RaffleRepository(
    val rewards: RaffleStore,
    private val context: Context? = null,
    private val functions: FirebaseFunctions? = null,
) {
    /**
     * The same object as rewards, under a second name.
     */
    val raffleSource get() = rewards
    /**
     * A separate mapper from the one inside RaffleStore; both default to the device's zone at
     * construction.
     */
    val raffleMapper = RaffleMapper()

    /** The Google account the user signed in with, kept for the play. */
    private var googleAccountId: String? = null

    /**
     * Requires the repository to have been built with a context.
     */
    fun getSignInIntent(): Intent = GoogleSignIn.signInIntent(context!!)

    /**
     * Stores whatever id comes back, null included, and replaces any earlier id.
     */
    fun getGoogleAccountId(resultCode: Int, data: Intent?): String? =
        GoogleSignIn.accountId(resultCode, data).also { googleAccountId = it }

    /** Plays the raffle once: the prize won, or null for a loss. */
    suspend fun getPrize(raffleId: String): WonPrizeTemplate? {
        // When no sign-in result has been stored, the account id is sent as null.
        val signIn = mapOf("signInType" to "google", "signInId" to googleAccountId)
        // The raffle id and the sign-in fields travel in one map. A result that is not a map
        // counts as a loss and gives null.
        val data = functions!!.getHttpsCallable("raffle-play").call(mapOf("raffleId" to raffleId) + signIn).await().data
            as? Map<*, *> ?: return null
        // A missing images list gives no images; each entry is read as a map and its url field
        // becomes the image's URL.
        val images = (data["images"] as? List<*>).orEmpty().map { CouponImage((it as Map<*, *>)["url"].toString()) }
        // uuid, title and templateId are read as text, subtitle falls back to an empty string, and
        // description stays nullable. The first image is the prize's main image.
        return WonPrizeTemplate(
            data["uuid"].toString(), data["title"].toString(), data["subtitle"]?.toString().orEmpty(), data["description"] as String?,
            images.firstOrNull() ?: CouponImage(""), images, data["templateId"].toString(),
        )
    }
}

/** Where the raffles are stored, and how a read of them becomes [Raffle]s. */
class RaffleStore(val firestore: FirebaseFirestore, private val mapper: RaffleMapper = RaffleMapper()) {
    /**
     * Turns a query result directly into Raffles with this store's mapper.
     */
    fun toRaffles(snapshot: QuerySnapshot): List<Raffle> = mapper.map(snapshot.toObjects(FirestoreRaffle::class.java))

    /** The raffles of a market region (all of them without one), as they change. */
    fun raffles(region: String?): Flow<List<FirestoreRaffle>> {
        val raffles = firestore.collection("raffles")
        // With a region, only raffles whose regions array contains it match. For example, "north"
        // matches a raffle with regions ["north", "south"].
        val query = if (region == null) raffles else raffles.whereArrayContains("regions", region)
        // A new list arrives on every change to the matching documents; mapping them to Raffle is
        // left to the caller.
        return query.snapshots().map { it.toObjects(FirestoreRaffle::class.java) }
    }
}
