/*
 * A destination wrapper that decodes the typed ImageZoom route from its back-stack entry. It
 * passes the image URL, the memory cache key and both transition scopes to the zoom screen in
 * app.zoom. Back navigates up.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.navigation.routes2.ImageZoom

/** ImageZoom destination: reads the route and shows the zoom screen; back pops it. */
@Composable
fun ImageZoomScreen(
    navController: NavHostController,
    sharedScope: SharedTransitionScope?,
    animatedScope: AnimatedContentScope,
) {
    val route = (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<ImageZoom>()
    // The call is fully qualified because this function has the same name; an unqualified call
    // would call itself.
    app.zoom.ImageZoomScreen(
        imageUrl = route.imageUrl,
        onBack = { navController.navigateUp() },
        sharedTransitionScope = sharedScope,
        animatedContentScope = animatedScope,
        null,
        memoryCacheKey = route.memoryCacheKey,
    )
}
