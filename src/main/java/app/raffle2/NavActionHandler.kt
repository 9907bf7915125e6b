/*
 * Navigation callback taking two nullable strings, where kind picks the route built from them and
 * passed to the navigator with navBackStackEntry: 0 and 4 open Brochure, 1 BenefitsDetail, 2
 * OfferDetail, 3 MarketResult, and any other kind WebView2.
 */
package app.raffle2

import androidx.navigation.NavBackStackEntry
import navigation.AppNavigator
import app.navigation.routes2.Brochure
import app.navigation.routes2.BenefitsDetail
import app.navigation.routes2.MarketResult
import app.navigation.routes2.OfferDetail
import app.navigation.routes2.WebView2

class NavActionHandler(
    private val navController: AppNavigator,
    private val navBackStackEntry: NavBackStackEntry,
    private val kind: Int,
) : Function2<String?, String?, Unit> {
    override fun invoke(p1: String?, p2: String?) {
        when (kind) {
            // p1 must be non-null for every kind except 3, and WebView2 also needs p2; a null
            // there throws NullPointerException at !!.
            0 -> navController.navigate(navBackStackEntry, Brochure(p1!!, p2))
            1 -> navController.navigate(navBackStackEntry, BenefitsDetail(p1!!, p2))
            2 -> navController.navigate(navBackStackEntry, OfferDetail(p1!!, p2))
            3 -> navController.navigate(navBackStackEntry, MarketResult(p1, p2))
            4 -> navController.navigate(navBackStackEntry, Brochure(p1!!, p2))
            else -> navController.navigate(navBackStackEntry, WebView2(p1!!, p2!!))
        }
    }
}
