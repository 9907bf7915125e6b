package de.tellanex.feature.raffle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.more.installBrowserAndSignInService
import app.more.signInPageResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.SignInButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The raffle game from its link on MainActivity: Loading → Welcome → SignIn (Google or the app's
 * own login, answered by the test) → SlotMachine → Win, the won prize unlocked for the user, or Lose.
 */
@RunWith(RobolectricTestRunner::class)
class RaffleGameTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<RaffleActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun prizes() = FirebaseFirestore.getInstance()
        .collection("users/${FirebaseAuth.getInstance().currentUser!!.uid}/user-raffles-prizes")
        .whereEqualTo("raffleId", "raffle-winter").get().result.documents

    /** The intent the root graph starts for the raffle's link. */
    private fun raffleIntent(): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/raffles/id/raffle-winter"),
            ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use { main ->
            compose.waitForIdle()
            var started: Intent? = null
            main.onActivity { started = shadowOf(it).nextStartedActivity }
            return started!!
        }
    }

    private fun View.signInButton(): View? =
        this as? SignInButton ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).signInButton() } }

    /** Opens the winter raffle at the given win rate and daily limit up to its sign-in, with the app's own login as [appLogin] says. */
    private fun openSignIn(winRate: Int, dailyPlayLimit: Int = 10, appLogin: Boolean = false): ActivityScenario<RaffleActivity> {
        FirebaseFirestore.getInstance().document("raffles/raffle-winter").update(mapOf("winRate" to winRate, "dailyPlayLimit" to dailyPlayLimit))
        FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(mapOf("feature_toggle_glueckspenny_penny_login" to appLogin)); activate() }
        val game = ActivityScenario.launch<RaffleActivity>(raffleIntent()).also { scenario = it }
        waitForText("Dreh die Walzen und gewinne!")
        compose.onNodeWithText("Jetzt spielen").performClick()
        waitForText("Melde dich an")
        return game
    }

    /** Opens the winter raffle at the given win rate and daily limit, and signs in with Google (the app's own login off). */
    private fun signIn(winRate: Int, dailyPlayLimit: Int = 10): ActivityScenario<RaffleActivity> {
        val game = openSignIn(winRate, dailyPlayLimit)
        // The Google button's face inside the sign-in button is what takes the tap.
        game.onActivity { (it.window.decorView.signInButton() as ViewGroup).getChildAt(0).performClick() }
        compose.waitForIdle()
        // The Google sign-in stand-in's screen answers with the account.
        game.onActivity {
            val shadow = shadowOf(it)
            // The started activities are the app's, the game's own start among them.
            val request = generateSequence { shadow.nextStartedActivityForResult }.first { r -> r.intent.action == GoogleSignIn.ACTION_SIGN_IN }
            shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "google-anna"))
        }
        return game
    }

    /** Plays the winter raffle at the given win rate, up to the slot machine's spin. */
    private fun play(winRate: Int) {
        signIn(winRate)
        waitForText("Drehen")
        compose.onNodeWithText("Drehen").performClick()
    }

    @Test
    fun theAppsOwnLoginSignsInAndOpensTheSlotMachine() {
        installBrowserAndSignInService()
        // The flag for the app's own login on, as the Remote Config defaults have it.
        val game = openSignIn(winRate = 100, appLogin = true)
        // "Anmelden" starts the login once the provider is looked up; the sign-in page answers with a code.
        var started: Intent? = null
        compose.waitUntil(15_000) {
            game.onActivity { started = generateSequence { shadowOf(it).nextStartedActivityForResult }.firstOrNull { r -> r.intent.hasExtra("authRequest") }?.intent }
            if (started == null) compose.onNodeWithText("Anmelden").performClick()
            started != null
        }
        game.onActivity { shadowOf(it).receiveResult(started, Activity.RESULT_OK, signInPageResult(started!!)) }
        waitForText("Drehen")
    }

    @Test
    fun aWinUnlocksThePrizeWonForTheUser() {
        val before = prizes().map { it.id }
        play(winRate = 100)
        waitForText("Gewinn ansehen")
        val won = prizes().single { it.id !in before }
        assertEquals("unlocked", won.getString("state"))
        compose.onNodeWithText(won.getString("title")!!).assertExists()
    }

    @Test
    fun aUserWhoMayNotPlayTodayLeavesTheGameAfterSigningIn() {
        val before = prizes().size
        val game = signIn(winRate = 100, dailyPlayLimit = 0)
        compose.waitUntil(15_000) { var finishing = false; game.onActivity { finishing = it.isFinishing }; finishing }
        assertEquals(before, prizes().size)
    }

    @Test
    fun aLossShowsTheLossTextsAndWinsNothing() {
        val before = prizes().size
        play(winRate = 0)
        waitForText("Diesmal leider nicht")
        waitForText("Morgen hast du eine neue Chance.")
        assertEquals(before, prizes().size)
    }
}
