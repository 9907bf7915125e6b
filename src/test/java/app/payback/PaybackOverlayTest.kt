/*
 * Opens the web overlays for vouchers and e-coupons on top of the Benefits tab in a hosted compose
 * rule, each with its real view model built on the Firebase singletons. PaybackOverlayRules holds
 * the rule and one entitlement repository, and it registers both routes to the same overlay
 * lambda, so one open helper serves either screen. The vouchers test finds the WebView and checks
 * the URL and session header it loaded. It then calls the page's JS bridge close and waits for the
 * Benefits tab. The unavailable test first calls the payback-logout function and expects the
 * overlay's unavailable message.
 */
package app.payback

import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.ecoupons.EcouponsViewModel
import app.findWebView
import app.hostedComposeRule
import app.navigation.routes2.EcouponsRoute
import app.navigation.routes2.VouchersRoute
import app.openOverBenefits
import app.screens.EcouponsScreen
import app.screens.VouchersScreen
import app.waitForText
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import entitlements.EntitlementRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The set-up both overlay tests share: a host activity and the stand-ins' PAYBACK repository. */
abstract class PaybackOverlayRules {
    @get:Rule
    val compose = hostedComposeRule()

    /**
     * One repository per test instance, built from the Firebase singletons; both view models read
     * the session through it.
     */
    protected val repository = EntitlementRepository(FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(), FirebaseAuth.getInstance())

    /** The Benefits tab with the overlay [route] opened over it. */
    protected fun open(route: Any, overlay: @androidx.compose.runtime.Composable (NavHostController) -> Unit) =
        compose.openOverBenefits(route) { navController ->
            composable<VouchersRoute> { overlay(navController) }
            // Both routes render the lambda passed in, so a caller picks the screen by that lambda
            // and the route it opens.
            composable<EcouponsRoute> { overlay(navController) }
        }
}

/** The PAYBACK web overlays (VouchersRoute, EcouponsRoute) with their real view models on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PaybackOverlayTest : PaybackOverlayRules() {
    @Test
    fun theVouchersPageGetsThePaybackSessionAndItsCloseEndsTheOverlay() {
        // The vouchers screen takes a GameViewModel, built here from the shared repository, App
        // Check and Remote Config.
        val viewModel = GameViewModel(repository, FirebaseAppCheck.getInstance(), FirebaseRemoteConfig.getInstance())
        open(VouchersRoute.INSTANCE) { VouchersScreen(it, viewModel) }
        // The WebView is added only after work posted to the main Looper, so each poll idles it
        // before searching the view tree.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); compose.activity.window.decorView.findWebView() != null }
        // The shadow records what the WebView was asked to load, without fetching anything.
        val webView = shadowOf(compose.activity.window.decorView.findWebView()!!)
        assertEquals("https://www.shop.example/payback/vouchers", webView.lastLoadedUrl)
        // The session token for user-anna reaches the page as a request header, not in the URL.
        assertEquals("pb-session-user-anna", webView.lastAdditionalHttpHeaders["X-Payback-Session-Token"])

        // The page reports its close through the JS bridge.
        (webView.getJavascriptInterface("PaybackJsBridge") as PaybackJsBridge).paybackOverlayClose()
        // Vorteile showing again means the close popped the overlay off the Benefits tab.
        compose.waitForText("Vorteile")
    }
}

/** The overlays' unavailable branch; a class of its own, as it ends the PAYBACK session for the run. */
@RunWith(RobolectricTestRunner::class)
class PaybackOverlayUnavailableTest : PaybackOverlayRules() {
    @Test
    fun withoutAPaybackSessionTheEcouponsOverlayIsUnavailable() {
        FirebaseFunctions.getInstance().getHttpsCallable("payback-logout").call()
        // Built after the logout call, so the view model asks for a session only once the call has
        // been made.
        val viewModel = EcouponsViewModel(repository, FirebaseAppCheck.getInstance(), FirebaseRemoteConfig.getInstance())
        open(EcouponsRoute.INSTANCE) { EcouponsScreen(it, viewModel) }
        // The overlay shows this text in place of the web page when it has no session to load
        // with.
        compose.waitForText("PAYBACK ist gerade nicht erreichbar. Bitte melde dich bei PAYBACK an und versuche es später noch einmal.")
    }
}
