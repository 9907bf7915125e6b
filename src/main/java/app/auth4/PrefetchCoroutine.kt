/*
 * Each run passes the stored auth request to the owner's loyalty repository.
 */
package app.auth4

import g.AuthRequestData

class PrefetchCoroutine(private val owner: LoyaltyViewModel, private val request: AuthRequestData) {
    suspend fun run() {
        owner.loyaltyRepository.handleAuthRequest(request)
    }
}
