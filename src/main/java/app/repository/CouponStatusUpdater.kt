/*
 * Writes and observes coupon statuses for the current loyalty identity through ResultAdapter.
 * updateStatus reads the identity once, turns the CouponState into the stored CouponStates value
 * and writes it on the IO dispatcher. observeStatus follows the same identity flow and switches to
 * the status stream of whichever identity is current.
 */
package app.repository

import androidx.appcompat.widget.h1_2
import app.adapter2.ResultAdapter
import app.coupon.CouponState
import app.identity.LoyaltyIdentity
import de.tellanex.core.data.loyalty.android.coupon.model.FirestoreLoyaltyCoupon.CouponStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext

class CouponStatusUpdater(
    private val repository: ResultAdapter,
    private val database: h1_2,
) {

    suspend fun updateStatus(couponId: String, status: CouponState) {
        // Only the first emitted identity is used. If that identity is null, or the flow completes
        // without emitting, userId is null and the update is skipped without an error.
        val userId = (database.c as Flow<LoyaltyIdentity?>).firstOrNull()?.id
        if (userId != null) {
            // Each state maps one-to-one; for example, SAVED becomes AVAILABLE and
            // ACTIVATED_PENDING stays ACTIVATED_PENDING. The when has no else branch, so every new
            // CouponState value needs its own branch here.
            val couponStates = when (status) {
                CouponState.SAVED -> CouponStates.AVAILABLE
                CouponState.SAVE_PENDING -> CouponStates.AVAILABLE_PENDING
                CouponState.SAVE_FAILED -> CouponStates.AVAILABLE_FAILED
                CouponState.ACTIVATED -> CouponStates.ACTIVATED
                CouponState.ACTIVATED_PENDING -> CouponStates.ACTIVATED_PENDING
                CouponState.ACTIVATED_FAILED -> CouponStates.ACTIVATED_FAILED
                CouponState.DISABLED -> CouponStates.DISABLED
            }
            // The repository write runs on Dispatchers.IO, so callers may call updateStatus from
            // any dispatcher.
            withContext(Dispatchers.IO) {
                repository.updateCouponStatus(
                    userId = userId,
                    loyaltyCouponId = couponId,
                    couponStates = couponStates
                )
            }
        }
    }

    /**
     * flatMapLatest cancels the previous identity's status stream each time the identity changes.
     * A null identity is passed on as a null id rather than filtered out.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeStatus() = (database.c as Flow<LoyaltyIdentity?>)
        .flatMapLatest { identity ->
            repository.observeCouponStatus(identity?.id)
        }
}
