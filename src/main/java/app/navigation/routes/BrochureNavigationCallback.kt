package app.navigation.routes

import androidx.navigation.NavBackStackEntry as BackStackEntry
import app.navigation.routes2.ShoppingListDetail as ItemRoute
import app.navigation.routes2.MarketResult as MarketRoute
import app.navigation.routes2.MissionDetail as MissionRoute
import app.navigation.routes2.OfferDetail as OfferRoute
import app.navigation.routes2.PrizeDetail as PrizeRoute
import app.navigation.routes2.Raffle as RaffleRoute
import app.navigation.routes2.RedeemGuide as RaffleUuidRoute
import app.navigation.routes2.MarketDetail as RegionRoute
import app.navigation.routes2.MarketSearch as TextModeRoute
import app.navigation.routes2.Categories as TextRoute
import app.navigation.routes2.BenefitsDetail as UuidDetailRoute
import app.navigation.routes2.CouponDetail as UuidRoute
import benefit.PaybackEntitlementDetail as ShortNameRoute
import navigation.AppNavigator as AppNavController

/**
 * Single-argument navigation callback; kind picks the destination route built from the string
 * argument.
 */
class BrochureNavigationCallback(
    private val navController: AppNavController,
    private val navBackStackEntry: BackStackEntry,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // The argument may be null; only the text routes (kinds 4 and 6) accept null, all other
        // kinds fail on a null value.
        val route = o as String?

        when (kind) {
            // Kinds 0 and 5 both open OfferRoute with the same arguments.
            0 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        OfferRoute(
                            route!!,
                            null,
                        ),
                    )
            }
            // Kinds 1 and 12 both open UuidDetailRoute.
            1 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        UuidDetailRoute(
                            route!!,
                            null,
                        ),
                    )
            }
            2 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        RegionRoute(
                            route!!,
                            null,
                        ),
                    )
            }
            3 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        MarketRoute(
                            route!!,
                        ),
                    )
            }
            4 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        TextRoute(
                            route,
                        ),
                    )
            }
            5 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        OfferRoute(
                            route!!,
                            null,
                        ),
                    )
            }
            6 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        TextModeRoute(
                            route,
                        ),
                    )
            }
            7 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        UuidRoute(
                            route!!,
                        ),
                    )
            }
            8 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        MissionRoute(
                            route!!,
                        ),
                    )
            }
            // Kinds 9 and 15 both open RaffleRoute, kinds 10 and 13 PrizeRoute, and kinds 11 and
            // 14 RaffleUuidRoute.
            9 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        RaffleRoute(
                            route!!,
                        ),
                    )
            }
            10 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        PrizeRoute(
                            route!!,
                        ),
                    )
            }
            11 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        RaffleUuidRoute(
                            route!!,
                        ),
                    )
            }
            12 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        UuidDetailRoute(
                            route!!,
                            null,
                        ),
                    )
            }

            13 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        PrizeRoute(
                            route!!,
                        ),
                    )
            }

            14 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        RaffleUuidRoute(
                            route!!,
                        ),
                    )
            }

            15 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        RaffleRoute(
                            route!!,
                        ),
                    )
            }

            16 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        ItemRoute(
                            route!!,
                        ),
                    )
            }
            else -> {
                // Any kind above 16, or a negative one, opens ShortNameRoute.
                navController
                    .navigate(
                        navBackStackEntry,
                        ShortNameRoute(
                            route!!,
                        ),
                    )
            }
        }

        return Unit
    }
}
