/*
 * Shows an offer through OfferScreen, with the shopping view model as its state, and wires its
 * image and close callbacks to navigation. The shared-transition scopes are passed through
 * unchanged.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation.routes2.ImageZoom
import app.shopping.ui.OfferScreen
import app.shopping.ui.ShoppingViewModel

/** OfferDetail destination: the offer card; an image opens the zoom, close goes back. */
@Composable
fun OfferDetailScreen(
    navController: NavHostController,
    sharedScope: SharedTransitionScope?,
    animatedScope: AnimatedContentScope,
    viewModel: ShoppingViewModel = hiltViewModel(),
) {
    // The image tap ignores the gallery it is given and looks the index up in the product's
    // current images at tap time; an index out of range does nothing.
    OfferScreen(
        state = viewModel,
        badge = {},
        onImageClick = { _, index ->
            viewModel.uiState.value.product.images.getOrNull(index)?.let { navController.navigate(ImageZoom(it.url, it.url)) }
        },
        onCloseClick = { navController.navigateUp() },
        sharedTransitionScope = sharedScope,
        animatedVisibilityScope = animatedScope,
    )
}
