/*
 * Serves two unrelated three-argument callbacks from one class, chosen by kind. Kind 0 reads a
 * brochure id, a region id and a page index and navigates to BrochureOverview. Every other kind
 * reads a raffle prize, a confetti flag and a sound value, may start an animation, and launches a
 * prize update in a view model's scope. Both references are typed Any? because each branch casts
 * them to different types.
 */
package app.navigation.routes

import androidx.lifecycle.viewModelScope
import backstack.BackStackEntry
import coroutines.Builders
import navhost.AppNavController
import prizes.PrizeUpdateBlock
import prizes.PrizesViewModel
import app.prize.RafflePrize
import shoppinglist.AnimatedShoppingListItemState

class BrochureNavigationLambda(
    private val kind: Int,
    private val navController: Any?,
    private val navBackStackEntry: Any?,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        when (kind) {
            0 -> {
                val id = o as String
                val region = o1 as String
                val index = o2 as Int
                val navController = this.navController as AppNavController
                val backStackEntry = navBackStackEntry as BackStackEntry
                navController.navigate(
                    backStackEntry,
                    BrochureOverview(
                        id,
                        region,
                        index,
                    ),
                )
                return Unit
            }
        }

        // Any kind other than 0 reaches this point. Here the field named navController must be an
        // AnimatedShoppingListItemState and navBackStackEntry a PrizesViewModel, or the casts
        // throw.
        val prize = o as RafflePrize
        val showConfetti = o1 as Boolean
        val sound = o2 as Ih.k?
        val animatedShoppingListItemState = navController as AnimatedShoppingListItemState
        // The animation runs only when confetti is requested and a sound is given. The update
        // below is launched either way.
        if (showConfetti && sound != null) {
            animatedShoppingListItemState.animate(sound)
        }

        val viewModel = navBackStackEntry as PrizesViewModel
        Builders.launch(
            viewModel.viewModelScope,
            null,
            null,
            PrizeUpdateBlock(viewModel, showConfetti, prize, null),
            3,
        )

        return Unit
    }
}
