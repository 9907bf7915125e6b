/*
 * Calls the payback-updateEWE Cloud Function with the short name and status, and suspends until it
 * completes.
 */
package app.flow3

import kotlinx.coroutines.tasks.await
import entitlements.EntitlementRepository

class PaybackEweUpdater(
    private val deps: EntitlementRepository,
    private val shortName: String,
    private val status: Boolean,
) {
    suspend fun update(): Any? = deps.functions.getHttpsCallable("payback-updateEWE").call(
        mapOf("shortName" to shortName, "status" to status)
    ).await()
}
