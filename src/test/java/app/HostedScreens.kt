/*
 * Helpers for Robolectric Compose tests that host one screen outside MainActivity.
 * hostedComposeRule must serve as the test's rule before any content is set. openOverBenefits
 * calls setContent itself, so a test uses it once; it pushes the given route over a plain start
 * text, so leaving the route shows that text again. waitForText drains the main looper on each
 * poll so that work posted from background threads reaches the UI. findWebView searches the view
 * tree depth first and returns the first WebView it meets.
 */
package app

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.robolectric.Shadows.shadowOf

/**
 * A screen run with its real view model in a plain host activity, for routes the tests cannot reach from MainActivity:
 * the compose rule on that activity, which the app's manifest does not declare, so it is registered first.
 */
fun hostedComposeRule(): AndroidComposeTestRule<ActivityScenarioRule<ComponentActivity>, ComponentActivity> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // Robolectric resolves an activity launch through its shadow package manager, so the activity
    // is added there before the rule starts it; an existing entry is left as it is.
    shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    return createAndroidComposeRule<ComponentActivity>()
}

/** The Benefits tab's stand-in ("Vorteile") with [route] opened over it; [destinations] adds the route's screen. */
fun ComposeContentTestRule.openOverBenefits(route: Any, destinations: NavGraphBuilder.(NavHostController) -> Unit) {
    // Assigned only when the content first composes; the navigate call below reads it after
    // setContent has returned, and lateinit throws if it is read earlier.
    lateinit var navController: NavHostController
    setContent {
        navController = rememberNavController()
        NavHost(navController, startDestination = "benefits") {
            composable("benefits") { Text("Vorteile") }
            // The route's screens get the controller so they can navigate on or pop back to the
            // start text.
            destinations(navController)
        }
    }
    // NavController calls belong on the main thread, hence runOnUiThread.
    runOnUiThread { navController.navigate(route) }
}

/** Waits for [text], running what the view models posted to the main looper after their IO work. */
fun ComposeContentTestRule.waitForText(text: String) = waitUntil(15_000) {
    // idle runs every task already queued on the main looper before the semantics tree is checked;
    // waitUntil throws once 15 seconds pass without a match.
    shadowOf(Looper.getMainLooper()).idle()
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}

/** The web view shown in or below this view. */
fun View.findWebView(): WebView? =
    this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findWebView() } }
