/*
 * Returns the customer id of the repository's first market, or null.
 */
package analytics

import kotlinx.coroutines.flow.first

class ReadStoredValue {
    suspend fun run(owner: DataOwner): String? {
        val raw = owner.repository.marketFlow.first()
        return raw?.customerId ?: null
    }
}
