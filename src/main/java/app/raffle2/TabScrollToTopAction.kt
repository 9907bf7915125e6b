/*
 * Makes a click callback that turns a tab index into its navigation item and sends it through
 * onNavigationItemClick, the same path as a normal item click.
 */
package app.raffle2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.SafeNavController

fun tabScrollToTopAction(
    scrollToTop: Int,
    refreshLatestDiscountedProducts: MutableState<HeaderState>,
    navigateAsOrNotFoundState: SafeNavController,
    selectedTabIconIndex: State<*>
): () -> Unit {
    return {
        // The index is fixed when the callback is built. For example, 1 gives Benefits, while 3, 7
        // or -1 all fall back to MyPenny.
        val section = when (scrollToTop) {
            0 -> NavigationItem.Offers
            1 -> NavigationItem.Benefits
            2 -> NavigationItem.ShoppingList
            else -> NavigationItem.MyPenny
        }
        onNavigationItemClick(
            refreshLatestDiscountedProducts,
            navigateAsOrNotFoundState,
            selectedTabIconIndex,
            section
        )
    }
}
