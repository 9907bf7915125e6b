/*
 * Compose entry point that creates the app navigator.
 */
package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import navigation.AppNavigator

/**
 * Recompositions keep the same navigator, and a new one is made only when a different controller
 * is passed.
 */
@Composable
fun rememberAppNavigator(navController: NavHostController = rememberNavController()): AppNavigator =
    remember(navController) { AppNavigator(navController) }
