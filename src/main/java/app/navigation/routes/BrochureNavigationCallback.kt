/*
 * Turns a route string passed to a one-argument callback into a navigation call. The integer kind
 * fixed at construction picks which destination type is built from that string. The destination is
 * then passed to AppNavigator.navigate together with the back stack entry captured at
 * construction. The instance holds only read-only fields, so it can be invoked repeatedly and
 * always targets the same destination type. All kinds except 4 and 6 require the string to be
 * non-null.
 */
package app.navigation.routes

import androidx.navigation.NavBackStackEntry as BackStackEntry
import app.navigation.routes2.ShoppingListDetail
import app.navigation.routes2.MarketResult
import app.navigation.routes2.MissionDetail
import app.navigation.routes2.OfferDetail
import app.navigation.routes2.PrizeDetail
import app.navigation.routes2.Raffle
import app.navigation.routes2.RedeemGuide
import app.navigation.routes2.MarketDetail
import app.navigation.routes2.MarketSearch
import app.navigation.routes2.Categories
import app.navigation.routes2.BenefitsDetail
import app.navigation.routes2.CouponDetail
import benefit.PaybackEntitlementDetail
import navigation.AppNavigator

/**
 * Implements the Kotlin function type (Any?) -> Unit directly, so an instance can be handed to any
 * API that expects a one-argument callback.
 */
class BrochureNavigationCallback(
    private val navController: AppNavigator,
    private val navBackStackEntry: BackStackEntry,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Every branch passes the captured back stack entry as navigate's first argument, together
     * with a newly built destination object.
     */
    override fun invoke(o: Any?) {
        // A non-String argument throws ClassCastException here, before any navigation. A null
        // passes this cast and is rejected only where a branch applies !!.
        val route = o as String?

        when (kind) {
            // Kinds 0 and 5 both open OfferDetail with the same arguments.
            0 -> {
                // A null route fails with NullPointerException before navigate is called.
                // OfferDetail gets null as its second argument.
                navController
                    .navigate(
                        navBackStackEntry,
                        OfferDetail(
                            route!!,
                            null,
                        ),
                    )
            }
            // Kinds 1 and 12 both open BenefitsDetail.
            1 -> {
                // BenefitsDetail is built like OfferDetail: the route is required and the second
                // argument is null.
                navController
                    .navigate(
                        navBackStackEntry,
                        BenefitsDetail(
                            route!!,
                            null,
                        ),
                    )
            }
            // MarketDetail follows the same pattern, with a required route and a null second
            // argument.
            2 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        MarketDetail(
                            route!!,
                            null,
                        ),
                    )
            }
            3 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        MarketResult(
                            route!!,
                        ),
                    )
            }
            // Kind 4, like kind 6, passes the route through unchecked, so a null argument reaches
            // Categories instead of throwing.
            4 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        Categories(
                            route,
                        ),
                    )
            }
            5 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        OfferDetail(
                            route!!,
                            null,
                        ),
                    )
            }
            // As in kind 4, a null route is passed on to MarketSearch unchanged.
            6 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        MarketSearch(
                            route,
                        ),
                    )
            }
            7 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        CouponDetail(
                            route!!,
                        ),
                    )
            }
            8 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        MissionDetail(
                            route!!,
                        ),
                    )
            }
            // Kinds 9 and 15 both open Raffle, kinds 10 and 13 PrizeDetail, and kinds 11 and
            // 14 RedeemGuide.
            9 -> {
                // Raffle, PrizeDetail and RedeemGuide each take the route as their only argument
                // and need it to be non-null.
                navController
                    .navigate(
                        navBackStackEntry,
                        Raffle(
                            route!!,
                        ),
                    )
            }
            10 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        PrizeDetail(
                            route!!,
                        ),
                    )
            }
            11 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        RedeemGuide(
                            route!!,
                        ),
                    )
            }
            // This branch duplicates kind 1 exactly, so changing one BenefitsDetail call without
            // the other makes the two kinds diverge.
            12 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        BenefitsDetail(
                            route!!,
                            null,
                        ),
                    )
            }

            13 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        PrizeDetail(
                            route!!,
                        ),
                    )
            }

            14 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        RedeemGuide(
                            route!!,
                        ),
                    )
            }

            15 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        Raffle(
                            route!!,
                        ),
                    )
            }

            16 -> {
                navController
                    .navigate(
                        navBackStackEntry,
                        ShoppingListDetail(
                            route!!,
                        ),
                    )
            }
            else -> {
                // Any kind above 16, or a negative one, opens PaybackEntitlementDetail.
                navController
                    .navigate(
                        navBackStackEntry,
                        PaybackEntitlementDetail(
                            route!!,
                        ),
                    )
            }
        }

        return Unit
    }
}
