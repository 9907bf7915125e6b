/*
 * Adds coupon reading and status writing to LoyaltyCouponRepository for the signed-in user, with
 * the Firestore work moved to the IO dispatcher.
 */
package app.loyalty4

import app.coupon.model.Coupon
import app.coupon.model.CouponState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/** The signed-in user's coupons, parsed by FlowMapper's list mode; no user gives an empty list. */
@Suppress("UNCHECKED_CAST")
fun LoyaltyCouponRepository.observeCoupons(): Flow<List<Coupon>> {
    // The user is read once, at call time; without one, the flow emits an empty list and
    // completes.
    val userId = FirebaseAuth.getInstance().currentUser?.uid ?: return flowOf(emptyList())
    // flowOn moves the snapshot listening and mapping upstream onto IO.
    return (FlowMapper(couponDocument(userId).snapshots(), this, 1) as Flow<List<Coupon>>).flowOn(Dispatchers.IO)
}

/** Writes the coupon's status through CouponStatusUpdate. */
@Suppress("UNCHECKED_CAST")
suspend fun LoyaltyCouponRepository.updateStatus(couponId: String, state: CouponState) {
    // Without a signed-in user, nothing is written.
    val userId = FirebaseAuth.getInstance().currentUser?.uid ?: return
    val update = CouponStatusUpdate(this, userId, couponId, preferences.toFirestore(state), null)
    // Runs the update on IO and suspends until it returns.
    withContext(Dispatchers.IO, update as suspend CoroutineScope.() -> Any?)
}
