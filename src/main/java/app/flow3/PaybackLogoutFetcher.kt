/*
 * Signs out through the payback-logout Cloud Function and returns its raw result.
 */
package app.flow3

import kotlinx.coroutines.tasks.await
import entitlements.EntitlementRepository

class PaybackLogoutFetcher(private val deps: EntitlementRepository) {
    suspend fun logout(): Any? = deps.functions.getHttpsCallable("payback-logout").call().await()
}
