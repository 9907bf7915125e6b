/*
 * Calls the callable function raffle-isUserEligible for one raffle id and reduces its reply to a
 * plain yes or no.
 */
package app.coupon

import co.touchlab.kermit.Logger
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/** Whether the signed-in user may play a raffle now ("raffle-isUserEligible"); an error counts as no. */
class RaffleCouponRedeemer(private val functions: FirebaseFunctions) {
    suspend fun redeem(raffleId: String): Boolean = try {
        // True only for a map reply whose isEligible entry is the Boolean true; a string "true", a
        // missing key or a non-map reply all give false.
        val data = functions.getHttpsCallable("raffle-isUserEligible").call(mapOf("raffleId" to raffleId)).await().data
        (data as? Map<*, *>)?.get("isEligible") == true
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine is not logged and reported as false.
        throw e
    } catch (e: Exception) {
        Logger.e("Error executing isUserEligible", e)
        false
    }
}
