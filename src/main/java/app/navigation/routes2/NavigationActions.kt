package app.navigation.routes2

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.raffle6.RaffleInfo
import app.raffle6.RaffleStart

class CustomNavigationActions(
    private val navController: NavController,
    private val index: Int
) : () -> Unit {

    /**
     * Runs the navigation action selected by [index].
     */
    override fun invoke() {
        // Index 0 goes back, 1 goes to VouchersRoute, 2 to RaffleStart, and any other value,
        // including negatives, to RaffleInfo.
        when(index){
            0 -> navController.popBackStack()
            1 -> navController.navigate(app.navigation.routes2.VouchersRoute.INSTANCE) {
                pop()
            }
            2 -> {
                navController.navigate(RaffleStart) {
                    pop(inclusive = true)
                }
            }
            else -> {
                navController.navigate(RaffleInfo) {
                    pop(inclusive = true)
                }
            }
        }
    }

    /** The screen navigated from leaves the back stack: the new one takes its place. */
    private fun NavOptionsBuilder.pop(inclusive: Boolean = true) {
        navController.currentDestination?.let { popUpTo(it.id) { this.inclusive = inclusive } }
    }
}
