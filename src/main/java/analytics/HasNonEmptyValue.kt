/*
 * Reports whether the first wallet update carries a non-empty card number.
 */
package analytics

import kotlinx.coroutines.flow.first

class HasNonEmptyValue {
    suspend fun run(owner: DataOwner): Boolean {
        val raw = owner.walletSource.walletUpdates().first()
        return !raw?.cardNumber.isNullOrEmpty()
    }
}
