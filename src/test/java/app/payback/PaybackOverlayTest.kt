package app.payback

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.ecoupons.EcouponsViewModel
import app.navigation.routes2.EcouponsRoute
import app.navigation.routes2.VouchersRoute
import app.screens.EcouponsScreen
import app.screens.VouchersScreen
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import entitlements.EntitlementRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The set-up both overlay tests share: a host activity and the stand-ins' PAYBACK repository. */
abstract class PaybackOverlayRules {
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    protected val repository = EntitlementRepository(FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(), FirebaseAuth.getInstance())

    protected fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findWebView() } }

    protected fun waitForText(text: String) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The Benefits tab with the overlay [route] opened over it. */
    protected fun open(route: Any, overlay: @androidx.compose.runtime.Composable (NavHostController) -> Unit) {
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "benefits") {
                composable("benefits") { Text("Vorteile") }
                composable<VouchersRoute> { overlay(navController) }
                composable<EcouponsRoute> { overlay(navController) }
            }
        }
        compose.runOnUiThread { navController.navigate(route) }
    }
}

/** The PAYBACK web overlays (VouchersRoute, EcouponsRoute) with their real view models on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PaybackOverlayTest : PaybackOverlayRules() {
    @Test
    fun theVouchersPageGetsThePaybackSessionAndItsCloseEndsTheOverlay() {
        val viewModel = GameViewModel(repository, FirebaseAppCheck.getInstance(), FirebaseRemoteConfig.getInstance())
        open(VouchersRoute.INSTANCE) { VouchersScreen(it, viewModel) }
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); compose.activity.window.decorView.findWebView() != null }
        val webView = shadowOf(compose.activity.window.decorView.findWebView()!!)
        assertEquals("https://www.shop.example/payback/vouchers", webView.lastLoadedUrl)
        assertEquals("pb-session-user-anna", webView.lastAdditionalHttpHeaders["X-Payback-Session-Token"])

        // The page reports its close through the JS bridge.
        (webView.getJavascriptInterface("PaybackJsBridge") as PaybackJsBridge).paybackOverlayClose()
        waitForText("Vorteile")
    }
}

/** The overlays' unavailable branch; a class of its own, as it ends the PAYBACK session for the run. */
@RunWith(RobolectricTestRunner::class)
class PaybackOverlayUnavailableTest : PaybackOverlayRules() {
    @Test
    fun withoutAPaybackSessionTheEcouponsOverlayIsUnavailable() {
        FirebaseFunctions.getInstance().getHttpsCallable("payback-logout").call()
        val viewModel = EcouponsViewModel(repository, FirebaseAppCheck.getInstance(), FirebaseRemoteConfig.getInstance())
        open(EcouponsRoute.INSTANCE) { EcouponsScreen(it, viewModel) }
        waitForText("PAYBACK ist gerade nicht erreichbar. Bitte melde dich bei PAYBACK an und versuche es später noch einmal.")
    }
}
