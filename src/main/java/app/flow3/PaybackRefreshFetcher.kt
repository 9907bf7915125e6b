/*
 * Triggers the payback-refreshData Cloud Function and suspends until it returns the raw callable
 * result.
 */
package app.flow3

import kotlinx.coroutines.tasks.await
import entitlements.EntitlementRepository

class PaybackRefreshFetcher(private val deps: EntitlementRepository) {
    suspend fun refresh(): Any? = deps.functions.getHttpsCallable("payback-refreshData").call().await()
}
