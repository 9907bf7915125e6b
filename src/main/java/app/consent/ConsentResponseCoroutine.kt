/*
 * Passes the user's consent response to the view model's consentUseCase to update the consent.
 */
package app.consent

import com.usercentrics.sdk.UsercentricsConsentUserResponse

suspend fun sendConsentResponse(
    viewModel: UsercentricsViewModel,
    response: UsercentricsConsentUserResponse,
) {
    viewModel.consentUseCase.updateConsent(response)
}
