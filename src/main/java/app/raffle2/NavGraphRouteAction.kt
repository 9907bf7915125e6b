/*
 * Acts as a one-argument callback whose behaviour is fixed by routeKind. A routeKind of 0 treats
 * the argument as a b3.I_2 and fills in its options. Every other value treats it as a b3.C_2
 * builder and appends two destinations to it. Each destination pairs a route class,
 * DefaultNavAnimations or PaybackEntitlementDetail, with content made from Destinations over the
 * same navController.
 */
package app.raffle2

import benefit.DefaultNavAnimations
import benefit.PaybackEntitlementDetail
import app.core.TaggedDelegate
import app.navigation.routes.ComposableDestinations as Destinations

class NavGraphRouteAction(
    val navController: TaggedDelegate,
    val routeKind: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        if (routeKind == 0) {
            // The cast picks the private overload at compile time. An argument of the other type
            // throws ClassCastException, so callers must pair routeKind with the matching
            // receiver.
            return invoke(receiver as b3.I_2)
        }
        return invoke(receiver as b3.C_2)
    }

    // Pops back to the graph's start destination, keeping its saved state.
    private fun invoke(navigateOptions: b3.I_2) {
        navigateOptions.d =
            Zi.l_2.B(
                (navController.target as b3.E_2).h(),
            ).i
        navigateOptions.e = false
        val popUpTo = b1.c_2()
        // b is set before a and b are copied, so e and f receive the values as they stand after
        // this change.
        popUpTo.b = true
        navigateOptions.e = popUpTo.a
        navigateOptions.f = popUpTo.b
        navigateOptions.c = true
    }

    private fun invoke(builder: b3.C_2) {
        val firstContent =
            E0.i_2(
                509508963,
                Destinations(navController, 21),
                true,
            )
        // Each destination fetches its own navigator from builder.g through the c3.i_2 class
        // rather than reusing one instance.
        val firstNavigator =
            builder.g.b(android.support.v4.media.session.a_2.O(c3.i_2::class.java)) as c3.i_2
        val firstRoute = DefaultNavAnimations::class
        val firstDestination =
            c3.j_2(firstNavigator, firstRoute, firstContent).apply {
                i = null
                j = null
                k = null
                l = null
                m = null
            }
        // Destinations are appended to builder.j in call order: DefaultNavAnimations first, then
        // PaybackEntitlementDetail.
        builder.j.add(
            firstDestination.a(),
        )
        val secondContent =
            E0.i_2(
                622571532,
                Destinations(navController, 22),
                true,
            )
        val secondNavigator =
            builder.g.b(android.support.v4.media.session.a_2.O(c3.i_2::class.java)) as c3.i_2
        val secondRoute = PaybackEntitlementDetail::class
        val secondDestination =
            c3.j_2(secondNavigator, secondRoute, secondContent).apply {
                i = null
                j = null
                k = null
                l = null
                m = null
            }
        builder.j.add(
            secondDestination.a(),
        )
    }
}
