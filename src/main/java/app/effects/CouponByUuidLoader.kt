/*
 * Queries the Firestore coupons collection for documents whose uuid field matches. It returns the
 * first document that maps to a FirestoreLoyaltyCoupon, or null.
 */
package app.effects

import androidx.appcompat.widget.h1_2
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.core.data.loyalty.android.coupon.model.FirestoreLoyaltyCoupon
import kotlinx.coroutines.tasks.await

class CouponByUuidLoader(
    private val services: h1_2,
    private val uuid: String,
) {

    suspend fun load(): FirestoreLoyaltyCoupon? {
        // This suspends until the query finishes, and a failed query comes back as an exception
        // from await.
        val reference = (services.b as FirebaseFirestore).collection("coupons")
            .whereEqualTo("uuid", uuid)
            .get()
            .await()

        // Documents that toObject cannot map are skipped. With no match the result is null, and
        // with duplicates only the first in result order is kept.
        return reference
            .documents
            .asSequence()
            .mapNotNull { it.toObject(FirestoreLoyaltyCoupon::class.java) }
            .firstOrNull()
    }
}
