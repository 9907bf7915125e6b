/*
 * Drives the offer card through MainActivity by its storeapp offer deep link. The first test reads
 * the signed-in user's active list from the user document and taps the add button. It then checks
 * that the item document, named after the offer id, holds the offer's title, deletes it and closes
 * the card. The second test runs the card's AppAuth sign-in twice: first it feeds back a cancel
 * for the provider page the card started, then a successful redirect. After that it polls the
 * stored auth state until it is authorized. waitFor idles the main looper on every poll, so work
 * posted there runs between checks.
 */
package app.offers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStateRepository
import app.more.installBrowserAndSignInService
import app.more.signInPageResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.main.view.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import net.openid.appauth.AuthorizationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From MainActivity: the offer deep link opens the offer card with the offer from the
 * stand-in data; "Auf die Einkaufsliste" writes it into the user's active list; close goes back to
 * the main screen. Signed out, the card signs in with the app's login (AppAuth on the sign-in service's stand-in),
 * offered again after a sign-in left without signing in.
 */
@RunWith(RobolectricTestRunner::class)
class OfferDetailJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun deepLinkShowsTheOfferAndAddsItToTheActiveList() {
        // Both come from the Firebase singletons the app uses too, so the test reads the same data
        // the app writes.
        val firestore = FirebaseFirestore.getInstance()
        val auth = FirebaseAuth.getInstance()
        // The active list of the signed-in user, from the stand-in data.
        val list = runBlocking { firestore.collection("users").document(auth.uid!!).get().await() }.getDocumentReference("shoppinglist")!!
        // The offer is stored under its own id, so the test can read the added item directly
        // without a query.
        val added = list.collection("shopping_list_items").document("offer-milk")

        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/offers/id/offer-milk"))
            .setClass(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        scenario = ActivityScenario.launch(link)

        // Title and price come from the offer-milk document and show once the card has loaded it.
        compose.onNodeWithText("Vollmilch").assertExists()
        compose.onNodeWithText("0.99").assertExists()
        // The add button can lie below the fold of the card, so it is scrolled into view before
        // the click.
        compose.onNodeWithText("Auf die Einkaufsliste").performScrollTo().performClick()
        // Lets the add's write and the recomposition settle before the document is read back.
        compose.waitForIdle()

        // On a missing document getString gives null, so a write that never happened fails as a
        // title mismatch.
        val item = runBlocking { added.get().await() }
        assertEquals("Vollmilch", item.getString("title"))
        // Removing the item leaves the active list as the other tests expect to find it.
        runBlocking { added.delete().await() }
        compose.onNodeWithText("Schließen").performClick()
        // Angebote is the offers tab label, present only once the card has given way to the main
        // screen.
        compose.onNodeWithText("Angebote").assertExists()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun signedOutTheCardSignsInWithTheAppLogin() {
        // Runs before launch, so that what it installs is in place when the card starts its
        // sign-in.
        installBrowserAndSignInService()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/offers/id/offer-milk"))
            .setClass(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        scenario = ActivityScenario.launch(link)

        // The user leaves the provider's page at first (AppAuth answers with its cancel): the card offers the sign-in again.
        val cancel = AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.toIntent()
        // Each tap returns the intent the card started for a result; that same intent is the one
        // its result is fed back for.
        val first = tapTheSignIn()
        // receiveResult hands the activity a canceled result carrying AppAuth's user-cancel error,
        // as if the provider page had been left.
        scenario!!.onActivity { shadowOf(it).receiveResult(first, Activity.RESULT_CANCELED, cancel) }
        // The provider's page opens for a result; its redirect with a code comes back to the card.
        val started = tapTheSignIn()
        // signInPageResult builds the redirect result from the started request, and the activity
        // then handles it as the answer to that request.
        scenario!!.onActivity { shadowOf(it).receiveResult(started, Activity.RESULT_OK, signInPageResult(started)) }

        // The code exchange completes asynchronously, so a fresh AuthStateRepository is polled
        // until the persisted state is authorized.
        waitFor { runBlocking { AuthStateRepository(context).getAuthState() }?.isAuthorized == true }
        // Once authorized, the card no longer offers its sign-in button.
        compose.onNodeWithText("Anmelden und aktivieren").assertDoesNotExist()
    }

    /** Taps the card's sign-in: the provider's page it opens for a result. */
    private fun tapTheSignIn(): Intent {
        // After a cancel the button reappears only once the result has been handled, so the tap
        // waits for it.
        waitFor { compose.onAllNodes(hasText("Anmelden und aktivieren")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Anmelden und aktivieren").performScrollTo().performClick()
        // Holds the first intent found: nextStartedActivityForResult removes the entry it returns,
        // so a later poll gives null and must not overwrite it.
        var started: Intent? = null
        waitFor {
            scenario!!.onActivity { started = started ?: shadowOf(it).nextStartedActivityForResult?.intent }
            started != null
        }
        // waitUntil throws when it times out, so reaching this line means started was set.
        return started!!
    }

    /**
     * Polls for up to 15 seconds; idling the main Looper on each poll runs the tasks queued there,
     * so the condition sees their effects.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
}
