/*
 * Shows an item's details by calling ItemDetailsContent, a function on ContentLoadingScope, with
 * an empty anonymous object as its receiver. Back pops the route, while header, footer and the
 * moved-item callback are empty.
 */
package app.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.raffle2.ItemDetailsContent
import itemdetails.ItemDetailsViewModel
import loading.ContentLoadingScope

/** Route ShoppingListDetail(itemId): the item-detail content with its view model. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ShoppingListDetailScreen(
    navController: NavHostController,
    sharedScope: SharedTransitionScope,
    animatedScope: AnimatedVisibilityScope,
) {
    val viewModel: ItemDetailsViewModel = hiltViewModel()
    // A GetContent launcher is registered in composition as the content expects; its result is
    // ignored here.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {}
    // A new receiver object is created on each recomposition. uiState uses collectAsState, which
    // keeps collecting whatever the lifecycle.
    object : ContentLoadingScope {}.ItemDetailsContent(
        onBack = { navController.popBackStack() },
        header = {},
        viewModel = viewModel,
        onItemMoved = { _, _ -> },
        launcher = launcher,
        footer = {},
        sharedTransitionScope = sharedScope,
        animatedVisibilityScope = animatedScope,
        uiState = viewModel.uiState.collectAsState(),
    )
}
