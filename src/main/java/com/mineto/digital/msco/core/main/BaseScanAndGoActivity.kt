/*
 * Base scan-and-go screen that builds one ScanAndGoController from the subclass's rootView and
 * cartButton, then forwards lifecycle calls, back presses and cart results to it. The controller,
 * the view inserters and the cart restoration handler are all lazy, so rootView and cartButton
 * must be usable before any of them is first read. The cart button opens the cart activity. Its
 * result either restarts the scanner or goes to the abstract success and exit-site hooks. While
 * the add-to-cart animation runs, back presses are swallowed and the cart button is disabled.
 */
package com.mineto.digital.msco.core.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import com.mineto.digital.msco.core.cart.CartActivityResultContract
import com.mineto.digital.msco.core.cart.CartButton
import com.mineto.digital.msco.core.cart.CartRestorationHandler
import com.mineto.digital.msco.core.cart.CartResult
import com.mineto.digital.msco.core.permissions.DefaultPermissionRequester
import com.mineto.digital.msco.core.scanning.DefaultScanAndGoViewManager
import com.mineto.digital.msco.core.scanning.ScanAndGoViewInsertionManager
import com.mineto.digital.msco.core.scanning.ScanController

abstract class BaseScanAndGoActivity: ControllerCompatActivity() {

    private val viewInsertionManager = DefaultScanAndGoViewManager()

    open val scanAndGoController by lazy {

        val permissionRequester = DefaultPermissionRequester.install(this)
        val containerLayout = rootView
        // Ignores the container it is given and returns the activity's own lazy inserters, so the
        // controller and the activity share the same instances, which the activity's create
        // methods decide.
        val viewInsertionManager = object : ScanAndGoViewInsertionManager {

            override fun createFullScreenViewInserter(containerLayout: android.view.ViewGroup): ViewInserter =
                fullScreenViewInserter

            override fun createScanOverlayInserter(
                containerLayout: android.view.ViewGroup,
                cartButton: com.mineto.digital.msco.core.cart.CartButton,
            ): ScanOverlayInserter = productViewInserter

            override fun createScannerViewInserter(containerLayout: android.view.ViewGroup): ScanController.ScannerViewInserter =
                scannerViewInserter
        }
        // When the controller reports leaving the detected site, the activity finishes.
        val exitDetectedSiteStateRecovery = ::recoverFromExitedDetectedSiteState

        ScanAndGoController(
            activity = this,
            permissionRequester = permissionRequester,
            scanContainer = containerLayout,
            cartButton = cartButton,
            viewInsertionManager = viewInsertionManager,
            shouldTrackAppearance = true,
            exitSiteCallback = exitDetectedSiteStateRecovery,
        )
    }

    val scannerViewInserter by lazy { createScannerViewInserter() }

    val fullScreenViewInserter: ViewInserter by lazy(::createFullScreenViewInserter)

    private val productViewInserter: ScanOverlayInserter by lazy(::createProductViewInserter)

    abstract val cartButton: CartButton
    abstract val rootView: ViewGroup

    /**
     * Built from an inner wrapper of the controller, so reading it first also creates the
     * controller.
     */
    internal val cartRestorationHandler: CartRestorationHandler by lazy(::createCartRestorationHandler)

    /**
     * Set by setUserInteractionEnabledWhileGrabAnimationIsRunning; while true, back presses are
     * consumed and do nothing.
     */
    private var isAddToCartAnimationRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate registers the parent's back callback first. The dispatcher calls the most
        // recently added enabled callback first, so the one added here runs before the parent's.
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    isAddToCartAnimationRunning -> return
                    scanAndGoController.handleOnBackPressed() -> return
                }
                // Disabling this callback for the re-dispatch passes the press to the parent's
                // callback, which handles the fragment back stack or finishes. Without this the
                // press would come back here. The callback is re-enabled afterwards.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    override fun onPause() {
        super.onPause()
        scanAndGoController.onPause()
    }

    override fun onResume() {
        super.onResume()
        cartButton.setOnClickListener(createCartButtonOnClickListener())
        scanAndGoController.onResume()
        // Re-enables the button that the click listener disabled, once this activity is back in
        // the foreground.
        cartButton.isEnabled = true
    }

    fun setUserInteractionEnabledWhileGrabAnimationIsRunning(isUserInteractionEnabled: Boolean) {
        // For example, passing false marks the animation as running and disables the cart button;
        // passing true reverses both.
        isAddToCartAnimationRunning = !isUserInteractionEnabled
        cartButton.isEnabled = isUserInteractionEnabled
    }

    /**
     * Registered during construction, as registerForActivityResult requires before the activity
     * starts. The lambda reads cartActivityResultCallback only when a result arrives, after that
     * later property has been initialized.
     */
    private val startCartActivityForResult =
        registerForActivityResult(CartActivityResultContract()) { result ->
            cartActivityResultCallback.onActivityResult(result!!)
        }

    private val cartActivityResultCallback: ActivityResultCallback<CartResult> = ActivityResultCallback { result ->
        when (result) {
            is CartResult.ScanOpenResult -> {
                // Starts the scanner again only if the controller currently has a scan controller.
                scanAndGoController.scanController?.startScanner()
            }
            is CartResult.SuccessResult -> handlePaymentSuccessResult()
            is CartResult.CartActivityCannotHandleExitDetectedSiteEvent -> handleCartActivityCannotHandleExitDetectedSiteEvent()
            CartResult.UnknownResult -> {}
        }
    }

    abstract fun handlePaymentSuccessResult()
    abstract fun handleCartActivityCannotHandleExitDetectedSiteEvent()

    private fun createCartButtonOnClickListener(): View.OnClickListener = View.OnClickListener {
        // Disabled first so repeated taps cannot launch the cart twice.
        cartButton.isEnabled = false
        startCartActivityForResult.launch(null)
    }

    private fun createCartRestorationHandler(): CartRestorationHandler = scanAndGoController.DefaultScanAndGoControllerCartRestorationWrapper()

    /**
     * Subclasses may override these two; the controller gets whatever they return through the lazy
     * inserter properties.
     */
    open fun createFullScreenViewInserter(): ViewInserter =
        viewInsertionManager.createFullScreenViewInserter(rootView)

    open fun createProductViewInserter(): ScanOverlayInserter =
        viewInsertionManager.createScanOverlayInserter(rootView, cartButton)

    private fun createScannerViewInserter(): ScanController.ScannerViewInserter =
        viewInsertionManager.createScannerViewInserter(rootView)

    private fun recoverFromExitedDetectedSiteState() {
        finish()
    }
}
