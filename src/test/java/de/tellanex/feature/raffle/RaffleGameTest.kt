/*
 * Plays the winter raffle in RaffleActivity, which is started with the intent MainActivity
 * produces for the raffle's link. Each game first writes the raffle's winRate and dailyPlayLimit
 * and the app-login Remote Config flag. It then walks the screens by waiting for their texts. The
 * sign-in is answered either with a Google account result fed into the activity, or with
 * signInPageResult for the app's login request. Prizes and daily plays are read back from the
 * current user's Firestore documents.
 */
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
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * The raffle game from its link on MainActivity: Loading → Welcome → SignIn (Google or the app's
 * own login, answered by the test) → SlotMachine → Win, the won prize unlocked for the user, or Lose.
 */
@RunWith(RobolectricTestRunner::class)
class RaffleGameTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by openSignIn so that After closes the open game. A test that opens a second game closes
     * the first itself.
     */
    private var scenario: ActivityScenario<RaffleActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    /**
     * Polls for up to 15 seconds until any node shows the text; waitUntil fails the test on
     * timeout.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Only the current user's prizes of the winter raffle. result reads the query task directly,
     * so the task must already be complete.
     */
    private fun prizes() = FirebaseFirestore.getInstance()
        .collection("users/${FirebaseAuth.getInstance().currentUser!!.uid}/user-raffles-prizes")
        .whereEqualTo("raffleId", "raffle-winter").get().result.documents

    /** The intent the root graph starts for the raffle's link. */
    private fun raffleIntent(): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/raffles/id/raffle-winter"),
            ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // MainActivity is launched only to capture the intent it starts for the raffle. The return
        // inside use still closes it.
        ActivityScenario.launch<MainActivity>(link).use { main ->
            compose.waitForIdle()
            var started: Intent? = null
            main.onActivity { started = shadowOf(it).nextStartedActivity }
            // The !! fails the test if MainActivity started nothing.
            return started!!
        }
    }

    /**
     * Depth-first search of the view tree for the first SignInButton, or null if none exists.
     */
    private fun View.signInButton(): View? =
        this as? SignInButton ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).signInButton() } }

    /** Opens the winter raffle at the given win rate and daily limit up to its sign-in, with the app's own login as [appLogin] says. */
    private fun openSignIn(winRate: Int, dailyPlayLimit: Int = 10, appLogin: Boolean = false): ActivityScenario<RaffleActivity> {
        // update writes only these two fields and leaves the rest of the raffle document. The
        // tests use winRate 100 and 0 and expect a certain win and a certain loss from them.
        FirebaseFirestore.getInstance().document("raffles/raffle-winter").update(mapOf("winRate" to winRate, "dailyPlayLimit" to dailyPlayLimit))
        FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(mapOf("feature_toggle_glueckspenny_penny_login" to appLogin)); activate() }
        // Stored in the field at once, so After closes the game even if a later wait fails.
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
        // Drehen appears once the sign-in has gone through; its tap spins the reels.
        waitForText("Drehen")
        compose.onNodeWithText("Drehen").performClick()
    }

    /** The app's login requests [game] started ("authRequest"), oldest first. */
    private fun loginRequests(game: ActivityScenario<RaffleActivity>): List<Intent> {
        var requests = emptyList<Intent>()
        // Drains every started-for-result intent and keeps only those with an authRequest extra.
        // The others leave the queue for good, so a later call sees only newer starts.
        game.onActivity { requests = generateSequence { shadowOf(it).nextStartedActivityForResult }.map { r -> r.intent }.filter { i -> i.hasExtra("authRequest") }.toList() }
        return requests
    }

    /**
     * Taps "Anmelden" until the game leaves the sign-in, which [left] tells: it starts the login once
     * the provider is looked up (the sign-in page answers with a code), or, signed in, goes on at once.
     */
    private fun signInWithTheApp(game: ActivityScenario<RaffleActivity>, left: () -> Boolean): Intent? {
        var started: Intent? = null
        // Each poll first looks for a started login, then asks left. Only when neither has
        // happened is Anmelden tapped again, so the taps repeat until the login starts or the game
        // moves on.
        compose.waitUntil(15_000) {
            // The elvis keeps the first request found. Later polls would find nothing, because
            // loginRequests empties the queue.
            started = started ?: loginRequests(game).firstOrNull()
            val done = started != null || left()
            if (!done) compose.onNodeWithText("Anmelden").performClick()
            done
        }
        // Only a started login gets an answer, the sign-in page's reply that signInPageResult
        // builds for that request. When left ended the wait, null is returned.
        started?.let { s -> game.onActivity { shadowOf(it).receiveResult(s, Activity.RESULT_OK, signInPageResult(s)) } }
        return started
    }

    private fun hasText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theAppsOwnLoginSignsInAndOpensTheSlotMachine() {
        installBrowserAndSignInService()
        // The flag for the app's own login on, as the Remote Config defaults have it.
        val game = openSignIn(winRate = 100, appLogin = true)
        // Done as soon as Drehen shows, which is where the answered login also leads.
        signInWithTheApp(game) { hasText("Drehen") }
        waitForText("Drehen")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aUserSignedInToTheAppGoesOnToTheCheckAndMayNotPlayTwiceADay() {
        installBrowserAndSignInService()
        // Today's play counter is a document named after the raffle and LocalDate.now(). Deleting
        // it first makes the count start empty.
        val plays = FirebaseFirestore.getInstance()
            .document("users/${FirebaseAuth.getInstance().currentUser!!.uid}/user-raffles-plays/raffle-winter-${LocalDate.now()}")
        plays.delete()
        val first = openSignIn(winRate = 100, dailyPlayLimit = 1, appLogin = true)
        signInWithTheApp(first) { hasText("Drehen") }
        waitForText("Drehen")
        compose.onNodeWithText("Drehen").performClick()
        waitForText("Gewinn ansehen")
        // The first game is closed here; the field then holds the second one, which After closes.
        first.close()
        // Signed in to the app now: "Anmelden" starts no login but the check, which the day's play fails.
        val second = openSignIn(winRate = 100, dailyPlayLimit = 1, appLogin = true)
        // Here left is the activity finishing, the way the check ends a game whose daily plays are
        // used up.
        val request = signInWithTheApp(second) { var finishing = false; second.onActivity { finishing = it.isFinishing }; finishing }
        // null shows that no login request was started, since the user was already signed in.
        assertEquals(null, request)
        // count 1 is the first game's single play; the refused second game did not raise it.
        assertEquals(1L, plays.get().result.getLong("count"))
    }

    @Test
    fun aWinUnlocksThePrizeWonForTheUser() {
        val before = prizes().map { it.id }
        // Reset so that the recorded vibration comes from this game only.
        org.robolectric.shadows.ShadowVibrator.reset()
        play(winRate = 100)
        waitForText("Gewinn ansehen")
        // The reels vibrated as they landed, and the feedback sequence after them.
        val vibrator = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(android.os.Vibrator::class.java)
        // The shadow keeps the recorded vibration's duration, 50 ms here.
        assertEquals(50L, shadowOf(vibrator).milliseconds)
        // single fails unless exactly one prize document appeared whose id was not in the list
        // taken before the game.
        val won = prizes().single { it.id !in before }
        assertEquals("unlocked", won.getString("state"))
        // The won prize's title from Firestore must also be shown on screen.
        compose.onNodeWithText(won.getString("title")!!).assertExists()
    }

    @Test
    fun aRaffleWithASinglePrizeStillSpinsToTheWin() {
        val raffle = FirebaseFirestore.getInstance().document("raffles/raffle-winter")
        // prizeTemplates is cut to its first entry, so the spin has to reach the win with one
        // possible prize.
        raffle.update("prizeTemplates", (raffle.get().result.get("prizeTemplates") as List<*>).take(1))
        play(winRate = 100)
        waitForText("Gewinn ansehen")
    }

    @Test
    fun aUserWhoMayNotPlayTodayLeavesTheGameAfterSigningIn() {
        val before = prizes().size
        // A limit of 0 refuses play right after sign-in. The wait then ends when the activity is
        // finishing.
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
