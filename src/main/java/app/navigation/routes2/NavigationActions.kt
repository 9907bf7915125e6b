package app.navigation.routes2

import app.core.TaggedDelegate
import app.raffle6.RaffleInfo
import app.raffle6.RaffleStart
import b3.E_2

class CustomNavigationActions(
    private val navController: TaggedDelegate,
    private val index: Int
) : () -> Unit {

    /**
     * Runs the navigation action selected by [index].
     */
    override fun invoke() {
        // Index 0 calls p, 1 goes to VouchersRoute, 2 to RaffleStart, and any other value,
        // including negatives, to RaffleInfo.
        when(index){
            // Throws ClassCastException when target is not an E_2.
            0 -> (navController.target as E_2).p()
            1 -> (navController.target as E_2).n(app.navigation.routes2.VouchersRoute) {
                pop()
            }
            2 -> {
                (navController.target as E_2).n(RaffleStart) {
                    // Inclusive, unlike the VouchersRoute branch, which calls pop without
                    // arguments.
                    pop(inclusive = true)
                }
            }
            else -> {
                (navController.target as E_2).n(RaffleInfo) {
                    pop(inclusive = true)
                }
            }
        }
    }

}
