package app.wallet

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.screens.AccountBalanceScreen
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import entitlements.EntitlementRepository
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** PAYBACK points balance (AccountBalanceRoute) with its real view model on the Firestore stand-in's wallet. */
@RunWith(RobolectricTestRunner::class)
class AccountBalanceTest {
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun showsTheWalletPoints() {
        val repository = EntitlementRepository(FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(), FirebaseAuth.getInstance())
        val viewModel = NotificationViewModel(repository)
        compose.setContent { AccountBalanceScreen(rememberNavController(), viewModel) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("850 °P").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("900 °P").assertExists()
        compose.onNodeWithText("50 °P").assertExists()
    }
}
