package app.offers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.routes2.ImageZoom
import app.screens.ImageZoomScreen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 6: tapping an image opens the ImageZoom route full screen; Close goes back. */
@OptIn(ExperimentalSharedTransitionApi::class)
@RunWith(RobolectricTestRunner::class)
class ImageZoomJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun imageOpensZoomAndCloseReturns() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            SharedTransitionLayout {
                val nav = rememberNavController()
                NavHost(nav, startDestination = "list") {
                    composable("list") {
                        TextButton(onClick = { nav.navigate(ImageZoom("https://img.example/offer.png", "offer-key")) }) {
                            Text("offer image")
                        }
                    }
                    composable<ImageZoom> { ImageZoomScreen(nav, this@SharedTransitionLayout, this) }
                }
            }
        }
        compose.onNodeWithText("offer image").performClick()
        compose.onNodeWithContentDescription("Bild").assertIsDisplayed()
        compose.onNodeWithText("Schließen").performClick()
        compose.onNodeWithText("offer image").assertIsDisplayed()
    }
}
