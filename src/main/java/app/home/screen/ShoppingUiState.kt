/*
 * Screen state that starts out loading, with an unnamed, empty, unshared list outside multi-select
 * mode and no dialog.
 */
package app.home.screen

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class UiState(
    val isLoading: Boolean = true,
    val list: ShoppingList = ShoppingList(null, persistentListOf(), false, false),
    val inviteState: DialogType? = null,
    val coachMarks: ImmutableList<Any> = persistentListOf()
)
