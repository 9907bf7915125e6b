package appstate

import androidx.compose.runtime.Stable
import androidx.navigation.NavHostController

/** State of the root of the app: the root nav controller. */
@Stable
class AppState(val navController: NavHostController)
