package appstate

import androidx.navigation.NavHostController

/** State of the root of the app: the root nav controller. */
class AppState(val navController: NavHostController)
