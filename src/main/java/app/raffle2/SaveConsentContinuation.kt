package app.raffle2

import com.usercentrics.sdk.UsercentricsConsentUserResponse

/**
 * Passes the user's consent response straight to the API client.
 */
internal suspend fun LoyaltyViewModel.saveConsent(
    consent: UsercentricsConsentUserResponse
) {
    apiClient.updateConsent(consent)
}
