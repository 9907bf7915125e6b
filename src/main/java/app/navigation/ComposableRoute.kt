/*
 * Registers four destinations on the navigation graph, each keyed by a type-safe route class.
 * Three of them render OfferScreen with a Hilt view model, a per-item composable and an
 * ImageLoadAction, and a tapped image there navigates to the ImageZoom destination. The zoom
 * destination reads its route object back from the back stack entry. composableScope supplies
 * image navigation and the callbacks from rememberCallback. The shared transition scope and each
 * destination's AnimatedContentScope are passed down so source and zoom screens can animate
 * together.
 */
package app.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.benefit.BenefitViewModel
import app.core.TaggedDelegate
import app.navigation.routes2.ImageZoom
import app.results.ResultFooterContent
import app.results.ResultItemContent
import app.shopping.ui.ShoppingViewModel
import app.shopping.ui.OfferScreen
import app.state2.ResultHandler
import app.zoom.ImageZoomScreen
import benefit.BenefitItemContent

@OptIn(ExperimentalSharedTransitionApi::class)
internal fun NavGraphBuilder.ComposableRoute(
    composableScope: TaggedDelegate,
    sharedTransitionScope: SharedTransitionScope
) {

    // Inside each composable block, this is the destination's AnimatedContentScope, passed on as
    // animatedContentScope.
    composable<MainApp> { entry ->

        val viewModel = hiltViewModel<ShoppingViewModel>()

        // Keying remember on composableScope and entry keeps one ImageLoadAction across
        // recompositions, rebuilt only when either changes.
        OfferScreen(
            viewModel, ItemContent, remember(composableScope, entry) {
                ImageLoadAction(
                    handler = composableScope,
                    navEntry = entry
                )
            },
            composableScope.rememberCallback(),
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = this
        )
    }

    composable<BCoinMain> { entry ->

        val viewModel = hiltViewModel<BenefitViewModel>()

        OfferScreen(
            viewModel, BenefitItemContent, remember(composableScope, entry) {
                ImageLoadAction(
                    handler = composableScope,
                    navEntry = entry
                )
            },
            composableScope.rememberCallback(),
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = this
        )
    }

    // Unlike the other two offer destinations, this one also passes ResultFooterContent as the
    // footer.
    composable<ItemList> { entry ->
        val viewModel = hiltViewModel<ResultHandler>()
        val innerNavigationAction = composableScope.rememberCallback()

        OfferScreen(
            viewModel, ResultItemContent, remember(composableScope, entry) {
                ImageLoadAction(
                    handler = composableScope,
                    navEntry = entry
                )
            },
            innerNavigationAction,
            footer = ResultFooterContent,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = this
        )
    }
    composable<ImageZoom>(

    ) { entry ->
        val route = entry.toRoute<ImageZoom>()
        ImageZoomScreen(
            imageUrl = route.imageUrl,
            onBack = composableScope.rememberCallback(),
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = this,
            null,
            memoryCacheKey = route.memoryCacheKey
        )
    }
}
