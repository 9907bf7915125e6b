/*
 * Opens the WebView screen through a NavHost the way the app's graph reaches it. A button
 * navigates to the WebView2 route with a title and an address, and the test checks the title, the
 * one WebView's loaded URL and client, and that back returns to the button. The host
 * ComponentActivity has no manifest entry, so a RuleChain registers it with the package manager
 * before the compose rule launches it.
 */
package app.webview

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.routes2.WebView2
import app.screens.WebViewScreen
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Start destination of the test graph; it is serializable so it can serve as a type-safe route.
 */
@Serializable
internal object Links

/** The WebView route's screen, reached the way the root graph reaches it. */
@RunWith(RobolectricTestRunner::class)
class WebViewScreenTest {
    /**
     * Not a rule on its own: it runs only inside the chain below, which orders it after the
     * registration.
     */
    val rule = createAndroidComposeRule<ComponentActivity>()

    // The bare host activity is in no manifest; it is made known before the rule starts it.
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val context = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(context.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                    name = ComponentActivity::class.java.name
                    packageName = context.packageName
                })
                // The compose rule, and with it the activity, starts only here, after the activity
                // is known.
                base.evaluate()
            }
        }
    }.around(rule)

    /**
     * Collects every WebView in a view tree depth first, so the test can reach the one the screen
     * hosts inside Compose.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aLinkOpensItsPageUnderItsTitleAndBackReturns() {
        rule.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = Links) {
                composable<Links> {
                    Button(onClick = { navController.navigate(WebView2("Impressum", "https://www.shop.example/app/impressum")) }) {
                        Text("Impressum öffnen")
                    }
                }
                composable<WebView2> { WebViewScreen(navController) }
            }
        }
        rule.onNodeWithText("Impressum öffnen").performClick()
        rule.onNodeWithText("Impressum").assertIsDisplayed()

        // single() also fails if the screen holds more or fewer than one WebView.
        val webView = webViews(rule.activity.window.decorView).single()
        assertEquals("https://www.shop.example/app/impressum", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).webViewClient is MailtoTelWebViewClient)

        // The back button is found by its content description, so this German label must match the
        // one the screen sets.
        rule.onNodeWithContentDescription("Zurück").performClick()
        rule.onNodeWithText("Impressum öffnen").assertIsDisplayed()
    }
}
