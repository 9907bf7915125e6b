/*
 * Captures every argument of one ShoppingListSheet call so that the same call can be made again as
 * a two-argument function.
 */
package app.offers2

import androidx.compose.ui.Modifier
import app.shoppinglist.ShoppingList
import t0.v1_2
import w0.e_2
import w0.p_2

/**
 * Re-runs [ShoppingListSheet] with the captured arguments.
 */
class ShoppingListSnackbarContent(
    val shoppingListState: ShoppingListState,
    val snackbarHostState: v1_2,
    val onShoppingListSwitchSnackbarDismiss: () -> Unit,
    val onShoppingListSelected: (ShoppingList) -> Unit,
    val padding: Modifier,
    val changed: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {
 override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the p_2 composer, while p2 and kind go unused; changed is passed to e_2.f0
        // with bit 1 set, so 6 becomes 7.
        ShoppingListSheet(
            shoppingListState,
            snackbarHostState,
            onShoppingListSwitchSnackbarDismiss,
            onShoppingListSelected,
            padding,
            p1 as p_2,
            e_2.f0(changed or 1),
        )
        return Unit
    }
}
