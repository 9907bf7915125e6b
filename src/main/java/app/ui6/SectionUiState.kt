/*
 * Holds the state the category screen renders: a loading flag, a loyalty flag and the ordered
 * sections.
 */
package app.ui6

import kotlinx.collections.immutable.ImmutableList

data class UiState(
    val isLoading: Boolean,
    val isLoyaltyEnabled: Boolean,
    val sections: ImmutableList<Section>
)
