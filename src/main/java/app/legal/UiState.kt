/*
 * Holds the legal URLs LegalLinkAction reads at click time, plus a version string.
 */
package app.legal

data class UiState(
    val termsUrl: String,
    val imprintUrl: String,
    val privacyUrl: String,
    val version: String
)
