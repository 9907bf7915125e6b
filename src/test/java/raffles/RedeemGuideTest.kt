/*
 * Opens the RedeemGuide route for raffle-winter over the Benefits tab. The destination is built
 * here from RedeemGuideScreen and a RaffleViewModel that reads through RaffleRepository and
 * RaffleStore on Firestore. The test waits for the guide's heading and checks the activation step
 * and the checkout step. It then presses the close button and waits for the Benefits tab's title
 * to show again.
 */
package raffles

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import app.hostedComposeRule
import app.navigation.routes2.RedeemGuide
import app.openOverBenefits
import app.raffle2.RaffleRepository
import app.raffle2.RaffleStore
import app.screens.RedeemGuideScreen
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The redeem guide (RedeemGuide route) of the stand-in's winter raffle, with its real view model. The first commit
 * opens it only from the Benefits tab's raffle item and names no link for it, so it runs here in a host activity.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemGuideTest {
    @get:Rule
    val compose = hostedComposeRule()

    @Test
    fun theGuideListsTheRafflesNumberedStepsAndClosesByItsButton() {
        compose.openOverBenefits(RedeemGuide("raffle-winter")) { navController ->
            composable<RedeemGuide> {
                // createSavedStateHandle gives the back stack entry's arguments, so the view model
                // gets the raffle id from the RedeemGuide route.
                RedeemGuideScreen(navController, viewModel { RaffleViewModel(createSavedStateHandle(), RaffleRepository(RaffleStore(FirebaseFirestore.getInstance()))) })
            }
        }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("So löst du deinen Gewinn ein").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Gewinn aktivieren").assertExists()
        compose.onNodeWithText("Zeige an der Kasse deinen Kundencode.").assertExists()

        compose.onNodeWithContentDescription("Schließen").performClick()
        // Vorteile showing again means that closing popped the guide back to the tab below it.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Vorteile").fetchSemanticsNodes().isNotEmpty() }
    }
}
