/*
 * Handles a one-argument callback in one of two ways fixed by the constructor. With a
 * ShoppingListViewModel it either toggles an item's uuid in selectedIds or launches
 * ToggleItemCoroutine. With an n0.u_2 it passes the argument's field a to l on the value held in
 * h0, but only when k() on that value returns true.
 */
package app.home.screen

import androidx.lifecycle.viewModelScope
import app.home.screen.ListItem
import kotlinx.coroutines.launch

class ShoppingListItemHandler private constructor(private val kind: Int, private val target: Any) : Function1<Any, Unit> {

    constructor(viewModel: ShoppingListViewModel) : this(0, viewModel)

    constructor(node: n0.u_2) : this(1, node)

    override fun invoke(p1: Any) {
        if (kind == 0) {
            val n = p1 as ListItem
            val viewModel = target as ShoppingListViewModel
            val selected = viewModel.uiState.value as Boolean
            val a = n.item
            // When uiState is true, the item's uuid is removed from selectedIds if present and
            // added if absent, and a new set is stored each time; otherwise the toggle runs in
            // viewModelScope.
            if (selected) {
                val r = viewModel.selectedIds
                val value = r.value as Set<String>
                r.value = if (value.contains(a.uuid)) value - a.uuid else value + a.uuid
            } else {
                viewModel.viewModelScope.launch(block = ToggleItemCoroutine(viewModel, a, null))
            }
        } else {
            val a = (p1 as P0.F_2).a
            var value = (target as n0.u_2).h0.value as f1.w_2?
            if (value != null) {
                // Only attached coordinates can be transformed
                if (!value.k()) {
                    value = null
                }
                value?.l(a)
            }
        }
    }
}
