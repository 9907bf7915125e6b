/*
 * An immutable UI snapshot that callers replace whole through copy.
 */
package ui.entitlements

import kotlinx.collections.immutable.ImmutableList

data class UiState(
    val isLoading: Boolean,
    val isLoggedOut: Boolean,
    val entitlements: ImmutableList<Entitlement>
)
