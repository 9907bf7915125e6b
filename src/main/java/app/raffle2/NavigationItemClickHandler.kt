/*
 * Wraps onNavigationItemClick in a callback that takes only the clicked item, with the other three
 * arguments fixed when the callback is built.
 */
package app.raffle2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.SafeNavController

fun navigationItemClickHandler(
    refreshLatestDiscountedProducts: MutableState<HeaderState>,
    navigateAsOrNotFoundState: SafeNavController,
    selectedTabIconIndex: State<*>
): (NavigationItem: NavigationItem) -> Unit {
    // The same state objects are captured, so later changes to their values are seen on each
    // click.
    return { item: NavigationItem ->
        onNavigationItemClick(
            refreshLatestDiscountedProducts,
            navigateAsOrNotFoundState,
            selectedTabIconIndex,
            item
        )
    }
}
