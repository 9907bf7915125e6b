/*
 * Stores the chosen raffle or won prize in the shared RaffleState, then navigates. Kind 0 goes to
 * the raffle route; every other kind goes to the won prize route with its own route options.
 * Storing first matters because the won prize screen reads the prize back from the holder.
 */
package app.raffle6

import app.prize.Raffle
import app.prize.WonPrizeTemplate
import app.core.TaggedDelegate
import routing.RouteOptions

/**
 * Stores the selected raffle or won prize, then navigates to its screen.
 */
internal class RaffleNavCallback(
    private val kind: Int,
    private val viewModelHolder: RaffleState,
    private val navController: TaggedDelegate,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a Raffle throws ClassCastException here, while the won prize
                // casts below accept null.
                viewModelHolder.raffle = value as Raffle
                navController.controller.navigate(RaffleRoute, RouteOptions(23))
            }
            1 -> {
                viewModelHolder.wonPrize = value as WonPrizeTemplate?
                navController.controller.navigate(WonPrizeRoute, RouteOptions(24))
            }
            else -> {
                // Same store and route as kind 1, differing only in route options 25 instead of
                // 24.
                viewModelHolder.wonPrize = value as WonPrizeTemplate?
                navController.controller.navigate(WonPrizeRoute, RouteOptions(25))
            }
        }
    }
}
