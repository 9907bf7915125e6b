/*
 * Suspends until the offer source emits, then returns that first market.
 */
package analytics

import kotlinx.coroutines.flow.first

class ReadRawValue {
    suspend fun run(owner: DataOwner) = owner.offerSource.marketUpdates().first()
}
