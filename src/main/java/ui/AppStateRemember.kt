/*
 * Compose helper that creates the AppState.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import appstate.AppState

/**
 * Keeps one AppState per controller and rebuilds it only when a different controller is passed.
 */
@Composable
fun rememberAppState(navController: NavHostController = rememberNavController()): AppState =
    remember(navController) { AppState(navController) }
