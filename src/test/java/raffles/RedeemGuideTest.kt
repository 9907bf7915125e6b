package raffles

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.navigation.routes2.RedeemGuide
import app.raffle2.RaffleRepository
import app.raffle2.RaffleStore
import app.screens.RedeemGuideScreen
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The redeem guide (RedeemGuide route) of the stand-in's winter raffle, with its real view model. The first commit
 * opens it only from the Benefits tab's raffle item and names no link for it, so it runs here in a host activity.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemGuideTest {
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theGuideListsTheRafflesNumberedStepsAndClosesByItsButton() {
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "benefits") {
                composable("benefits") { Text("Vorteile") }
                composable<RedeemGuide> {
                    RedeemGuideScreen(navController, viewModel { RaffleViewModel(createSavedStateHandle(), RaffleRepository(RaffleStore(FirebaseFirestore.getInstance()))) })
                }
            }
        }
        compose.runOnUiThread { navController.navigate(RedeemGuide("raffle-winter")) }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("So löst du deinen Gewinn ein").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Gewinn aktivieren").assertExists()
        compose.onNodeWithText("Zeige an der Kasse deinen Kundencode.").assertExists()

        compose.onNodeWithContentDescription("Schließen").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Vorteile").fetchSemanticsNodes().isNotEmpty() }
    }
}
