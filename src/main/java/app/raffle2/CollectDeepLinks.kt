/*
 * Navigates to the URI carried by a one-shot deep-link event and returns Consumed to mark it
 * handled. Each navigation pops back to the graph's start destination.
 */
package app.raffle2

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import app.event.ConsumeResult
import app.event.StateEvent
import navigation.AppNavigator

suspend fun collectDeepLinks(
    uiState: State<StateEvent<Uri>>,
    navController: AppNavigator,
) {
    uiState.value.consume { uri ->
        navController.navController.navigate(uri, navOptions {
            val contentState = navController.navController
            // Pop back to the graph's start destination, keeping its state
            val options = contentState.graph.findStartDestination().id
            popUpTo(options) {
                inclusive = false
                saveState = true
            }
            // launchSingleTop avoids stacking a second copy of a destination already on top, and
            // restoreState pairs with the saveState above so a previously saved destination comes
            // back as it was.
            launchSingleTop = true
            restoreState = true
            anim {
                enter = -1
                exit = -1
                popEnter = -1
                popExit = -1
            }
        })
        ConsumeResult.Consumed
    }
}
