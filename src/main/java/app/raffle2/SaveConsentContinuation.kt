package app.raffle2

import com.usercentrics.sdk.UsercentricsConsentUserResponse

/**
 * Keeps the marketing consent on the device, where the trackers read it, and passes the user's
 * consent response to the API client.
 */
internal suspend fun LoyaltyViewModel.saveConsent(
    consent: UsercentricsConsentUserResponse
) {
    consentSettings.saveMarketingConsent(consent)
    apiClient.updateConsent(consent)
}
