/*
 * An immutable snapshot of the account web screen: loading flag, page address, navigate-back
 * request and debug flag.
 */
package app.account

data class AccountUiState(
    val isLoading: Boolean,
    val accountUrl: String?,
    val shouldNavigateBack: Boolean,
    val isDebugBuild: Boolean
) {
    override fun toString(): String =
        "UiState(isLoading=$isLoading, accountUrl=$accountUrl, shouldNavigateBack=$shouldNavigateBack, isDebugBuild=$isDebugBuild)"
}
