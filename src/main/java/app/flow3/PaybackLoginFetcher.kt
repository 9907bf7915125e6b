/*
 * Exchanges a login code through the payback-loginWithPayback Cloud Function and returns the raw
 * callable result.
 */
package app.flow3

import kotlinx.coroutines.tasks.await
import entitlements.EntitlementRepository

class PaybackLoginFetcher(private val deps: EntitlementRepository, private val code: String) {
    suspend fun login(): Any? = deps.functions.getHttpsCallable("payback-loginWithPayback")
        .call(mapOf("code" to code)).await()
}
