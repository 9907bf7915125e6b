/*
 * A thin layer over a NavHostController. Screens navigate from their own back-stack entry so
 * repeated taps are filtered, while the overloads without an entry pass straight through.
 */
package navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Wraps a nav controller; [navigate] from an entry only acts while that entry is resumed, so a
 * double tap during a transition does not push the route twice.
 */
class AppNavigator(val navController: NavHostController) {

    fun navigate(fromEntry: NavBackStackEntry, route: Any) {
        // For example, the first tap navigates and the entry leaves RESUMED as the transition
        // starts, so a second tap is ignored.
        if (fromEntry.lifecycle.currentState == Lifecycle.State.RESUMED) {
            navController.navigate(route)
        }
    }

    /**
     * This overload has no lifecycle guard and is meant for callers that have no back-stack entry.
     */
    fun navigate(route: Any) = navController.navigate(route)

    /**
     * Returns false when there is nothing to go up to.
     */
    fun navigateUp(): Boolean = navController.navigateUp()
}
