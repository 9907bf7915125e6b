/*
 * Fetches the web view login URL and optional HTTP credentials from the payback-getLoginUrl Cloud
 * Function.
 */
package app.flow3

import kotlinx.coroutines.tasks.await
import payback.PaybackLoginUrlResponse
import entitlements.EntitlementRepository

class PaybackLoginUrlFetcher(private val deps: EntitlementRepository) {
    suspend fun fetch(): PaybackLoginUrlResponse {
        val result = deps.functions.getHttpsCallable("payback-getLoginUrl").call().await()
        // A call that yields no map throws, and so does a missing URL, so callers never get a
        // response without a URL, while the user and password may still be null.
        val data = result?.data as? Map<*, *>
            ?: throw Exception("Failed to get payback web view response data")

        return PaybackLoginUrlResponse(
            (data["paybackWebviewUrl"] as? String)
                ?: throw Exception("Failed to get payback web view url"),
            data["paybackWebviewHttpUser"] as? String,
            data["paybackWebviewHttpPassword"] as? String
        )
    }
}
