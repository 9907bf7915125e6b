/*
 * Opens MainActivity on a coupon deep link and checks the coupon detail against the seeded loyalty
 * coupons: the days-left badge, the stacked subtitle, an expired coupon, the activate and
 * deactivate cycle and a failed activation. The compose rule is created empty because each test
 * launches the activity itself through ActivityScenario; the rule then reads whatever composition
 * that activity shows. Status changes are checked in two places: in the stored document through
 * storedStatus, and in the UI through the button, the spinner or a snackbar.
 */
package app.coupon

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.main.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date

/** Coupon detail (CouponDetail deep link) from MainActivity, on the Firestore stand-in's loyalty coupons. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by open and closed after each test, so no activity outlives its test.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun open(couponId: String) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The explicit component makes MainActivity receive the ACTION_VIEW intent; the coupon id
        // is the URI's last path segment.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("storeapp://app.example/coupons/id/$couponId"), context, MainActivity::class.java)
        // The intent is built from the application context, so it carries FLAG_ACTIVITY_NEW_TASK.
        scenario = ActivityScenario.launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    // The coupon's texts stand stacked in one subtitle, so a text is found within it.
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    // The progress indicator that stands in for the button while a status change is pending.
    private fun waitForSpinner() = compose.waitUntil(15_000) {
        compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Reads the status field of a coupon under the signed-in user; Task.getResult throws if the
     * read has not completed.
     */
    private fun storedStatus(couponId: String): Any? {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        return FirebaseFirestore.getInstance()
            .document("users_loyalty/$uid/user-loyalty/PENNY/user-loyalty-penny-coupons/$couponId").get().result.get("status")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theDetailCountsTheDaysLeftAndStacksTheCouponsTexts() {
        open("coupon-available")
        // Redeemable until six days from today.
        waitForText("Noch 6 Tage gültig")
        // An exact match: the title, discount, variety and condition are joined by a space and a
        // line break.
        compose.onNodeWithText("Müller Milch Protein \n-33% \nverschiedene Sorten \nMax. 10 Stück").assertExists()
    }

    @Test
    fun anExpiredCouponReadsExpiredAndCountsNoDays() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val coupons = FirebaseFirestore.getInstance().collection("users_loyalty/$uid/user-loyalty/PENNY/user-loyalty-penny-coupons")
        // The available coupon, redeemable until two days ago.
        val expired = coupons.document("coupon-available").get().result.data!! + mapOf("couponId" to "coupon-expired",
            "redeemable" to mapOf("from" to Timestamp(Date(System.currentTimeMillis() - 9 * 86_400_000L)), "until" to Timestamp(Date(System.currentTimeMillis() - 2 * 86_400_000L))))
        // A copy of the available coupon under a new id, redeemable from nine days ago until two
        // days ago. One day is 86_400_000 ms, so the end lies 172_800_000 ms in the past. The set
        // task is not awaited; the wait after opening covers it.
        coupons.document("coupon-expired").set(expired)
        open("coupon-expired")
        waitForText("Abgelaufen")
        // With the range over, no days-left count appears in any form.
        compose.onNodeWithText("Tage gültig", substring = true).assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun activatingAnAvailableCouponIsPendingUntilTheBackendActivatesItAndDeactivatingBringsItBack() {
        open("coupon-available")
        waitForText("Müller Milch Protein")
        compose.onNodeWithText("Aktivieren").performClick()
        // Activating writes ACTIVATED_PENDING to the stored status first.
        compose.waitUntil(15_000) { storedStatus("coupon-available") == "ACTIVATED_PENDING" }
        // The pending status reads back: the button gives way to the progress indicator.
        waitForSpinner()
        compose.onNodeWithText("Aktivieren").assertDoesNotExist()
        // The loyalty backend's answer: activated, the button now deactivates.
        waitForText("Deaktivieren")
        // By the time the deactivate button shows, the stored status has moved on to ACTIVATED.
        assertEquals("ACTIVATED", storedStatus("coupon-available"))
        compose.onNodeWithText("Deaktivieren").performClick()
        // Deactivating mirrors activation: AVAILABLE_PENDING is stored first.
        compose.waitUntil(15_000) { storedStatus("coupon-available") == "AVAILABLE_PENDING" }
        waitForSpinner()
        waitForText("Aktivieren")
        assertEquals("AVAILABLE", storedStatus("coupon-available"))
    }

    @Test
    fun activatingACouponWhoseRedeemableRangeHasEndedFails() {
        // A seeded coupon whose redeemable range is already over, so it reads expired.
        open("coupon-ended")
        waitForText("Abgelaufen")
        // The button is still offered on an expired coupon; the attempt ends in ACTIVATED_FAILED.
        compose.onNodeWithText("Aktivieren").performClick()
        compose.waitUntil(15_000) { storedStatus("coupon-ended") == "ACTIVATED_FAILED" }
        // The failed state as mapCouponStatus gives it: its error shows the coupon's texts in a snackbar; the button is offered again.
        compose.waitUntil(15_000) {
            // The snackbar is told apart from the detail's own text by an ancestor that supports
            // Dismiss.
            compose.onAllNodes(hasText("Frischkäse", substring = true) and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)))
                .fetchSemanticsNodes().isNotEmpty()
        }
        waitForText("Aktivieren")
        // After the failure the coupon is not treated as activated.
        compose.onNodeWithText("Deaktivieren").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun deactivatingAnActivatedCouponIsPendingUntilTheBackendMakesItAvailable() {
        open("coupon-activated")
        waitForText("Bio Bananen")
        // The button's text against its container (the activated status colour, a light grey) as drawn: WCAG 4.5:1.
        val text = compose.onNodeWithText("Deaktivieren", useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
        scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(screen))
            // Every pixel inside the text bounds is sampled, glyphs and container alike, so the
            // extremes come from the text and the background around it.
            val luminances = (text.left.toInt() until text.right.toInt()).flatMap { x ->
                (text.top.toInt() until text.bottom.toInt()).map { y -> Color.luminance(screen.getPixel(x, y)) }
            }
            // With a white container (luminance 1.0), 1.05 / 4.5 - 0.05 leaves the darkest text
            // pixel at most about 0.183 in luminance.
            assertTrue((luminances.max() + 0.05) / (luminances.min() + 0.05) >= 4.5)
        }
        compose.onNodeWithText("Deaktivieren").performClick()
        // The stored status passes through AVAILABLE_PENDING before the backend sets AVAILABLE.
        compose.waitUntil(15_000) { storedStatus("coupon-activated") == "AVAILABLE_PENDING" }
        waitForSpinner()
        compose.onNodeWithText("Deaktivieren").assertDoesNotExist()
        // The loyalty backend's answer: available again.
        waitForText("Aktivieren")
        assertEquals("AVAILABLE", storedStatus("coupon-activated"))
    }
}
