package ui.entitlements

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.entitlement.ui.EntitlementViewModel
import app.screens.EntitlementDetailScreen
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.screens.EntitlementScreen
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

/** PAYBACK consents (EntitlementRoute) with their real view model on the stand-ins' wallet and callables. */
@RunWith(RobolectricTestRunner::class)
class EntitlementsTest {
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
    fun switchingAConsentOnGrantsItAtPaybackAndReadsBack() {
        val auth = FirebaseAuth.getInstance()
        val firestore = FirebaseFirestore.getInstance()
        val viewModel = EntitlementsViewModel(EntitlementRepository(firestore, FirebaseFunctions.getInstance(), auth))
        compose.setContent { EntitlementScreen(rememberNavController(), viewModel) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("E-Mail-Werbung").fetchSemanticsNodes().isNotEmpty() }

        compose.onAllNodes(isToggleable())[0].performClick()

        val wallet = firestore.document("users/${auth.currentUser!!.uid}/user-wallets/PAYBACK")
        compose.waitUntil(5_000) {
            ((wallet.get().result.get("entitlementConsentTemplate") as List<*>)[0] as Map<*, *>)["granted"] == true
        }
        // The granted consent reads back from the wallet: the switch shows it on.
        compose.waitUntil(5_000) { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theDetailShowsTheConsentsLegalText() {
        val repository = EntitlementRepository(FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(), FirebaseAuth.getInstance())
        val viewModel = EntitlementViewModel(repository, SavedStateHandle(mapOf("shortName" to "EWE_EMAIL")))
        compose.setContent { EntitlementDetailScreen(rememberNavController(), viewModel) }
        compose.waitUntil(5_000) {
            compose.onAllNodesWithText("Einwilligung in E-Mail-Werbung, jederzeit widerrufbar.").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("E-Mail-Werbung").assertExists()
    }
}
