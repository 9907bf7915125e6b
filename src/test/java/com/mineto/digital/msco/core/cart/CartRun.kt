/*
 * Gives the job tests shared steps for the cart: adding products straight into the cart
 * repository, opening the cart from the scan screen, and reading views. Reading always goes
 * through texts, which walks only shown views. shown first forces a phone-size layout so that the
 * lists bind their rows, and row, click and dialog build on that walk. dialog also asserts the
 * dialog's layout before returning it, so callers get a dialog that is already checked.
 */
package com.mineto.digital.msco.core.cart

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluated
import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivity
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The cart's side of a scan & go run: products into the cart, the cart opened, its screen read. */
object CartRun {

    /** Puts one more of a product into the cart as the scan overlay's quantity button does, and waits for the evaluated cart. */
    fun add(productId: String, ean: String) {
        val cart = CartRepositoryProvider.repository
        // Taking the quantity before the add makes the wait work for the first item and for later
        // ones alike.
        val before = cart.getQuantity(productId)
        cart.addOrIncrementQuantity(productId, CartItem.Source.SCAN, ScannedCode(ean, ScannedCodeType.EAN_13), false)
        ScanAndGoRun.waitUntil("$productId in the evaluated cart") { cart.getQuantity(productId) == before + 1 && evaluated() }
    }

    /**
     * True only when the latest evaluation succeeded and its state is CartEvaluated. A missing,
     * loading or failed value gives false.
     */
    fun evaluated() = CartRepositoryProvider.repository.cartEvaluation.value
        ?.let { it.status == ResourceStatus.SUCCESS && it.value?.state is CartEvaluated } == true

    /** Taps the scan screen's cart button and opens the screen it asks for. */
    fun open(scan: ActivityScenario<EmbeddedScanAndGoActivity>): ActivityScenario<Activity> {
        lateinit var started: android.content.Intent
        scan.onActivity {
            ScanAndGoRun.tap(it.findViewById(R.id.cartButton)!!)
            // The scan screen only asks for the cart screen; that intent is captured here and
            // launched by hand below.
            started = shadowOf(it).nextStartedActivityForResult.intent
        }
        // The class the intent names is launched as a plain Activity, so callers can receive a
        // custom cart subclass.
        val cart = ActivityScenario.launch<Activity>(started)
        ScanAndGoRun.waitUntil("the cart screen to draw") { true }
        return cart
    }

    /** The texts shown in [view] and below it. */
    fun texts(view: View): List<String> = when {
        // A hidden view contributes nothing, and neither do its children, so the list holds only
        // what the user can see.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts [activity] shows, laid out at phone size. */
    fun shown(activity: Activity): List<String> {
        layOut(activity)
        return texts(activity.window.decorView)
    }

    /** The cart list's row that shows [name]. */
    fun row(cart: Activity, name: String): View {
        val list = cart.findViewById<RecyclerView>(R.id.ac_cart_rv)!!
        // Only rows the RecyclerView has bound are searched. first throws if no bound row shows
        // the name.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(name) }
    }

    /** Taps the shown text [text] in [root] (the clickable view that holds it). */
    fun click(root: View, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The error lists the texts that are shown, so a failed test tells what the screen held
        // instead.
        var view: View = find(root) ?: throw AssertionError("\"$text\" is not shown in ${texts(root)}")
        // It climbs from the label to its nearest clickable ancestor, such as a button layout
        // around a TextView, and stops at the root if none is clickable.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        ScanAndGoRun.tap(view)
    }

    /** The confirm dialog now shown (an MscoDialog), once laid out: its title and message read apart, and each button shows its word, readable. */
    fun dialog(): android.app.Dialog {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The dialog counts as ready only when its action row has a width, so the positions read
        // below are real.
        ScanAndGoRun.waitUntil("the dialog") { dialog.isShowing && dialog.findViewById<View>(R.id.fcdActionsLyt)!!.width > 0 }
        val title = dialog.findViewById<TextView>(R.id.fcdTitleTxt)!!
        val message = dialog.findViewById<TextView>(R.id.fcdMessageTxt)!!
        // A hidden message is allowed; a shown one must start at or below the title's bottom.
        assertTrue("${title.text}", ScanAndGoRun.readable(title) && (!message.isShown || title.bottom <= message.top && ScanAndGoRun.readable(message)))
        val actions = dialog.findViewById<ViewGroup>(R.id.fcdActionsLyt)!!
        for (button in (0 until actions.childCount).map { actions.getChildAt(it) as ViewGroup }) {
            // single fails unless each button holds exactly one direct TextView child.
            val word = (0 until button.childCount).map { button.getChildAt(it) }.filterIsInstance<TextView>().single()
            // The word must fit inside its button on the right and at the bottom.
            assertTrue("${word.text}", word.isShown && word.width > 0 && word.right <= button.width && word.bottom <= button.height && ScanAndGoRun.readable(word))
        }
        return dialog
    }

    /** Lays [activity]'s window out at phone size, so that lists bind their rows. */
    fun layOut(activity: Activity) {
        val root = activity.window.decorView
        // An exact 1080 × 4000 px size is much taller than the screen, so the lists lay out and
        // bind all rows at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
    }
}
