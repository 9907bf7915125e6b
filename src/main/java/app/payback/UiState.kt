/*
 * Screen state: loading and error flags plus the URL and tokens.
 */
package app.payback

internal data class UiState(
    val isLoading: Boolean,
    val isError: Boolean,
    val url: String,
    val sessionToken: String,
    val firebaseAppCheckToken: String,
)
