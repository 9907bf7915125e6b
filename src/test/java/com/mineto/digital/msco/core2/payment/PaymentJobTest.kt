/*
 * Walks a full pay-at-the-register purchase against the shared server. It makes the app look
 * foregrounded, grants location and Bluetooth, sets scan & go up, and detects store S-1001. It
 * then waits for the session log and the offline catalogue, adds one milk and waits for the cart's
 * evaluation. Next it opens PaymentActivity and follows its screens to success, checks the OK
 * button's contrast, and taps the last rating face. Each step waits on state the previous step
 * creates, and the server's received() list is how the requests are checked.
 */
package com.mineto.digital.msco.core2.payment

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.core.MscoSetup
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.db.DBManagerProvider
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import msco.server.MscoServer
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Pay at the cash register: code, polling through the states to success, star feedback; on the way the session log and the offline catalogue. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Polls up to 300 times: each round runs the main-looper tasks due within the next 500 ms of
     * looper time, checks, and then sleeps 20 ms of real time. That caps a wait at 150 s of looper
     * time and about 6 s of sleep before fail names what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Works like the shared shows helper, but through this class's own rule.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun payAtRegisterPollsToSuccessAndSendsFeedback() {
        ScanAndGoRun.answersOnMainThread()
        val server = MscoServer.shared()
        // the app in the foreground, scan & go set up against the stand-in server
        val foreground = object : LifecycleOwner {
            // The registry takes this object as its owner; setting it to RESUMED moves it through
            // the earlier states too, so observers of ApplicationLifecycleProvider see a resumed
            // app.
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        foreground.registry.currentState = Lifecycle.State.RESUMED
        ApplicationLifecycleProvider.lifecycleOwner = foreground
        // The permissions are granted on the shadow application before setup and store detection
        // run.
        shadowOf(context as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        // The server's url is the base that setup is given, and the trailing lambda is left empty.
        MscoSetup.doSetup(context, server.url()) {}
        SiteRepositoryProvider.repository.doSiteDetectionByExternalId("1001")
        // Detection by the external id 1001 must end with the detected site id S-1001.
        waitFor("the store") { SiteRepositoryProvider.repository.getDetectedSiteId() == "S-1001" }
        // on entering the store: the session start is logged and the offline catalogue's
        // CSV is stored, so a code is found without the network
        waitFor("the session start log") { server.received().any { it.startsWith("POST trace/log") && it.contains("\"siteId\":\"S-1001\"") } }
        // getFallbackProduct reads the local database, so finding the milk's name there shows that
        // the catalogue was stored.
        waitFor("the offline catalogue") { DBManagerProvider.instance.getFallbackProduct("4000000000013")?.name == "Fresh milk 3.5 % 1 l" }
        // One milk is added from a scan, with the scanned EAN-13 code attached.
        CartRepositoryProvider.repository.addOrIncrementQuantity(
            "P-MILK", CartItem.Source.SCAN, ScannedCode("4000000000013", ScannedCodeType.EAN_13), false
        )
        // The evaluation must be SUCCESS with a discountedTotal of exactly 0.95. A null evaluation
        // or value makes the let yield null, which == true turns into false.
        waitFor("the evaluated cart") {
            CartRepositoryProvider.repository.cartEvaluation.value?.let {
                it.status == ResourceStatus.SUCCESS && it.value?.discountedTotal == 0.95
            } == true
        }

        ActivityScenario.launch<PaymentActivity>(Intent(context, PaymentActivity::class.java)).use {
            // The three texts are awaited in order: the pay-at-register code, the register taking
            // over, and success.
            waitFor("the code to show at the register") { shows(context.getString(R.string.sc_payment_type_pay_at_cash_register)) }
            waitFor("the register to take over") { shows(context.getString(R.string.sc_payment_pay_at_cash_register_complete_description)) }
            waitFor("success") { shows(context.getString(R.string.sc_payment_success_title)) }
            // The payment init request must carry the milk's productId.
            assertTrue(server.received().any { it.startsWith("POST payment/init") && it.contains("\"productId\":\"P-MILK\"") })
            // the OK button's text is drawn in the button's content colour, readable on the button
            val ok = mutableListOf<TextLayoutResult>()
            // useUnmergedTree reaches the text node itself instead of the button it merges into.
            // The GetTextLayoutResult action fills ok with the layout of the drawn text.
            compose.onNode(hasText(context.getString(android.R.string.ok)), useUnmergedTree = true)
                .performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(ok) }
            val button = context.getColor(R.color.sc_payment)
            // The text colour is composited over the button colour first, so a translucent text
            // colour is judged as it appears; the result must reach 4.5:1 against the button.
            assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(ok[0].layoutInput.style.color.toArgb(), button), button) >= 4.5)

            // the last of the rating faces: excellent (4); tapped through its click action, as it lies
            // below the test window
            val faces = compose.onAllNodes(hasClickAction() and isEnabled())
            // With n enabled clickable nodes, index n − 1 picks the last one. OnClick is run as a
            // semantics action, which needs no touch position on screen.
            faces[faces.fetchSemanticsNodes().size - 1].performSemanticsAction(SemanticsActions.OnClick)
            waitFor("the rating to be sent") { shows(context.getString(R.string.sc_user_feedback_rating_given)) }
            // The feedback request must carry the rating 4.
            assertTrue(server.received().any { it.startsWith("POST feedback/app") && it.contains("\"rating\":4") })
        }
    }
}
