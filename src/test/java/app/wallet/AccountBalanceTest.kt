/*
 * Renders the points-balance screen with its real view model, built over an EntitlementRepository
 * on the default Firebase instances, and checks the three point figures it shows.
 */
package app.wallet

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import app.hostedComposeRule
import app.screens.AccountBalanceScreen
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import entitlements.EntitlementRepository
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PAYBACK points balance (AccountBalanceRoute) with its real view model on the Firestore stand-in's wallet. */
@RunWith(RobolectricTestRunner::class)
class AccountBalanceTest {
    @get:Rule
    val compose = hostedComposeRule()

    @Test
    fun showsTheWalletPoints() {
        val repository = EntitlementRepository(FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(), FirebaseAuth.getInstance())
        val viewModel = NotificationViewModel(repository)
        compose.setContent { AccountBalanceScreen(rememberNavController(), viewModel) }
        // Waits up to five seconds for the first figure because the wallet arrives asynchronously.
        // The other two are then checked without waiting, so they must already be shown in the
        // same update.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("850 °P").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("900 °P").assertExists()
        compose.onNodeWithText("50 °P").assertExists()
    }
}
