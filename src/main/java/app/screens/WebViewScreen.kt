/*
 * Reads the WebView2 route's title and url from the current back stack entry and shows the web
 * view, popping the route on back.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.navigation.routes2.WebView2

/** The WebView route's destination: the page named by the route. */
@Composable
fun WebViewScreen(navController: NavHostController) {
    // Taken once per NavController at first composition; the !! throws if there is no current
    // entry.
    val entry = remember(navController) { navController.currentBackStackEntry!! }
    val route = remember(entry) { entry.toRoute<WebView2>() }
    app.webview.WebViewScreen(route.title, route.url, onBackClick = { navController.popBackStack() })
}
