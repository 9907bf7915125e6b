/*
 * Holds helpers the Compose tests share: module strings with format arguments, a check whether any
 * node on screen shows a text, and a tap on the scanner's cart button that returns the intent of
 * the screen it started.
 */
package com.mineto.digital.msco.core2

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.scanner.ScannerActivity
import org.robolectric.Shadows.shadowOf

/** The Compose screens' side of a scan & go run, next to startComposeScanner(). */

/** The module's text [id] with its [args]. */
internal fun text(id: Int, vararg args: Any): String = ApplicationProvider.getApplicationContext<Context>().getString(id, *args)

/** Whether the screen shows [text]. */
internal fun ComposeTestRule.shows(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

/** Taps the scanner's cart button, which counts one item, and returns the intent of the screen it opens. */
internal fun ComposeTestRule.tapCartButton(scanner: ActivityScenario<ScannerActivity>): Intent {
    // The button is matched by its title formatted with the count 1, so the helper only fits a
    // cart holding one item. The click-action matcher excludes plain text with the same words.
    onNode(hasText(text(R.string.sc_cart_title, 1)) and hasClickAction()).performClick()
    lateinit var intent: Intent
    // Robolectric records the started activity instead of running it; the intent is taken from the
    // shadow's queue of activities started for result.
    scanner.onActivity { intent = shadowOf(it).nextStartedActivityForResult.intent }
    return intent
}
