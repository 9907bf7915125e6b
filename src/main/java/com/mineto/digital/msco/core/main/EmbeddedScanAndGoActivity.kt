/*
 * Full-screen scan-and-go activity that inflates its own layout, gives its root view and cart
 * button to the base class, and sets the controller's interaction disabler and cart restoration
 * handler. It draws edge to edge and moves the back and cart buttons above the system bars. It
 * starts and stops the scanner in onStart and onStop. It finishes with a result code that
 * EmbeddedScanAndGoActivityResultContract decodes.
 */
package com.mineto.digital.msco.core.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartButton
import com.mineto.digital.msco.core.databinding.MscoEmbeddedScanAndGoActivityBinding
import com.mineto.digital.msco.core.scanning.DefaultScanAndGoViewManager
import com.mineto.digital.msco.core.scanning.UserInteractionDisabler
import com.mineto.digital.msco.util.image.MscoImage

open class EmbeddedScanAndGoActivity : BaseScanAndGoActivity() {

    protected lateinit var binding: MscoEmbeddedScanAndGoActivityBinding
    private val insertionViewManager = DefaultScanAndGoViewManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before scanAndGoController is first read, because its lazy
        // initializer reads rootView and cartButton from the binding.
        binding = MscoEmbeddedScanAndGoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setIcon(MscoImage.BACK_ARROW_COLORED)
        binding.backButton.setOnClickListener { finish() }
        scanAndGoController.installIfNeeded(true)
        scanAndGoController.userInteractionDisabler = UserInteractionDisabler { setUserInteractionEnabledWhileGrabAnimationIsRunning(it) }
        scanAndGoController.cartRestorationHandler = cartRestorationHandler
        // Keep the back and cart buttons above the system bars
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            for (view in listOf(binding.backButton, cartButton)) {
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                // The bottom margin is sc_default_margin twice plus the bottom system-bar inset,
                // for example 16 + 48 + 16 = 80 px.
                marginLayoutParams.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.sc_default_margin) +
                    insets.bottom + resources.getDimensionPixelSize(R.dimen.sc_default_margin)
                view.layoutParams = marginLayoutParams
            }
            windowInsets
        }
        // Lets content extend behind the system bars, which is why the inset listener above is
        // needed.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun handlePaymentSuccessResult() {
        // The result contract maps RESULT_OK to SuccessResult.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun handleCartActivityCannotHandleExitDetectedSiteEvent() {
        // Result code for leaving the detected store from the cart
        setResult(3)
        finish()
    }

    override val cartButton: CartButton
        get() = binding.cartButton

    override val rootView: ViewGroup
        get() = binding.root

    override fun createFullScreenViewInserter(): ViewInserter =
        insertionViewManager.createFullScreenViewInserter(rootView)

    /**
     * Only these two inserters use this activity's own manager; the scanner inserter still comes
     * from the base class.
     */
    override fun createProductViewInserter(): ScanOverlayInserter =
        insertionViewManager.createScanOverlayInserter(rootView, cartButton)

    override fun onStart() {
        super.onStart()
        // Skipped when the controller has no scan controller.
        scanAndGoController.scanController?.startScanner()
    }

    override fun onStop() {
        super.onStop()
        scanAndGoController.scanController?.stopScanner()
    }

    companion object {
        internal fun createIntent(context: Context): Intent = Intent(context, EmbeddedScanAndGoActivity::class.java)
    }
}
