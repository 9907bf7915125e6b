/*
 * Calls the "loyalty-refresh" callable function with the access token and suspends until it
 * returns.
 */
package app.loyalty4

import kotlinx.coroutines.tasks.await

suspend inline fun LoyaltyCouponRepository.refreshLoyaltyToken(
    accessToken: String?
) =
    auth.getHttpsCallable("loyalty-refresh")
        .call(mapOf("accessToken" to accessToken))
        .await()
