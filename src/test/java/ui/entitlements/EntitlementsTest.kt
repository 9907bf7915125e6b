/*
 * Runs the PAYBACK consent list and one consent's detail on real view models over
 * EntitlementRepository, built from Firestore, Cloud Functions and Auth. The list test switches
 * the first consent on and polls the user's PAYBACK wallet document until the first entry of
 * entitlementConsentTemplate is granted. It then waits for a switch shown as on. The detail test
 * picks the consent EWE_EMAIL through the SavedStateHandle key shortName and waits for its legal
 * text and title.
 */
package ui.entitlements

import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import app.entitlement.ui.EntitlementViewModel
import app.hostedComposeRule
import app.screens.EntitlementDetailScreen
import app.screens.EntitlementScreen
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import entitlements.EntitlementRepository
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PAYBACK consents (EntitlementRoute) with their real view model on the stand-ins' wallet and callables. */
@RunWith(RobolectricTestRunner::class)
class EntitlementsTest {
    @get:Rule
    val compose = hostedComposeRule()

    @Test
    fun switchingAConsentOnGrantsItAtPaybackAndReadsBack() {
        val auth = FirebaseAuth.getInstance()
        val firestore = FirebaseFirestore.getInstance()
        val viewModel = EntitlementsViewModel(EntitlementRepository(firestore, FirebaseFunctions.getInstance(), auth))
        compose.setContent { EntitlementScreen(rememberNavController(), viewModel) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("E-Mail-Werbung").fetchSemanticsNodes().isNotEmpty() }

        // Index 0 of the switches is taken to be index 0 of the entitlementConsentTemplate list
        // checked below.
        compose.onAllNodes(isToggleable())[0].performClick()

        // Needs a signed-in user, since the wallet lives under that user's uid.
        val wallet = firestore.document("users/${auth.currentUser!!.uid}/user-wallets/PAYBACK")
        // Each poll reads the document again, and the granted flag is compared with true, so a
        // missing granted key keeps the wait going.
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
        // The title needs no wait, since the legal text above shows that the consent has already
        // loaded.
        compose.onNodeWithText("E-Mail-Werbung").assertExists()
    }
}
