/*
 * Connects the scan-and-go screen by building a CartQuantityController, a ScanController and an
 * OverlayController, then giving each one the others it needs. Scanner callbacks are routed to
 * full-screen views: a product chooser, an add-to-cart action view and a manual EAN dialog.
 * installIfNeeded must run first; before it, scanController and overlayController are null and
 * every null-safe call on them does nothing. The host forwards back presses, pause and resume to
 * this class, and the cart button follows the cart evaluation LiveData. Shared state such as
 * isAddToCartAnimationRunning, set through userInteractionDisabler, decides whether a back press
 * is swallowed.
 */
package com.mineto.digital.msco.core.main

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import com.mineto.digital.msco.core.cart.CartButton
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartQuantityController
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.cart.CartRestorationHandler
import com.mineto.digital.msco.core.cart.DefaultCartRestorationHandler
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluation
import com.mineto.digital.msco.core.networking.product.AddToCartActionProductRequest
import com.mineto.digital.msco.core.networking.product.ProductRestResponse
import com.mineto.digital.msco.core.overlay.OverlayController
import com.mineto.digital.msco.core.product.ProductRepository
import com.mineto.digital.msco.core.product.ProductRepositoryProvider
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.scanning.ManualEanInputDialog
import com.mineto.digital.msco.core.scanning.ManualEanInputListener
import com.mineto.digital.msco.core.scanning.ProductChooserView
import com.mineto.digital.msco.core.scanning.ProductChooserViewListener
import com.mineto.digital.msco.core.scanning.ScanAndGoViewInsertionManager
import com.mineto.digital.msco.core.scanning.ScanController
import com.mineto.digital.msco.core.scanning.ScannerState
import com.mineto.digital.msco.core.scanning.UserInteractionDisabler
import com.mineto.digital.msco.core.search.no_barcode.special_input.AddToCartActionView
import com.mineto.digital.msco.core.site.SiteDetectionState
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.support.FragmentBackStackManager
import com.mineto.digital.msco.core.support.preference.MscoSettings
import com.mineto.digital.msco.core.tracking.ScreenViewTrackable
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.scanner.ScannedCodeType
import com.mineto.digital.msco.util.thread.ThreadUtils
import com.mineto.digital.msco.util.util.Either
import com.mineto.digital.msco.util.util.LifecycleAwareCallback
import androidx.fragment.app.FragmentActivity
/**
 * The primary constructor takes an explicit lifecycle owner and ViewModelProvider, and the class
 * implements both listener interfaces so the product chooser and the manual EAN dialog report back
 * here.
 */
class ScanAndGoController(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: ViewModelProvider,
    private val permissionRequester: ScanController.ScannerViewPermissionRequester,
    private val scanContainer: ViewGroup,
    private val cartButton: CartButton,
    private val viewInsertionManager: ScanAndGoViewInsertionManager,
    private val shouldTrackAppearance: Boolean,
    private val exitSiteCallback: () -> Unit
) : ProductChooserViewListener, ManualEanInputListener {

    /**
     * Uses the FragmentActivity as both the Activity and the LifecycleOwner and builds an
     * activity-scoped ViewModelProvider from it, so the created controllers obtain view models in
     * the activity's scope.
     */
    constructor(
        activity: FragmentActivity,
        permissionRequester: ScanController.ScannerViewPermissionRequester,
        scanContainer: ViewGroup,
        cartButton: CartButton,
        viewInsertionManager: ScanAndGoViewInsertionManager,
        shouldTrackAppearance: Boolean,
        exitSiteCallback: () -> Unit
    ) : this(
        activity,
        activity,
        ViewModelProvider(activity),
        permissionRequester,
        scanContainer,
        cartButton,
        viewInsertionManager,
        shouldTrackAppearance,
        exitSiteCallback
    )

    /**
     * Set once by installIfNeeded so controllers are created and observers registered a single
     * time; a second install would otherwise attach duplicate LiveData observers.
     */
    private var hasBeenInstalled: Boolean = false
    private val rootView: ViewGroup = scanContainer
    /**
     * Both the product chooser and the add-to-cart action view are inserted through this inserter
     * on top of the scan container.
     */
    private val fullScreenViewInserter: ViewInserter =
        viewInsertionManager.createFullScreenViewInserter(scanContainer)
    /**
     * True while userInteractionDisabler has turned interaction off; handleOnBackPressed then
     * consumes every back press without acting.
     */
    private var isAddToCartAnimationRunning: Boolean = false
    /**
     * Bundles the scanner view inserter, which ScanController uses, with the scan overlay
     * inserter, which OverlayController uses and which also receives the cart button.
     */
    private val scannerInserter: ScannerInserter =
        ScannerInserter(
            viewInsertionManager.createScannerViewInserter(scanContainer),
            viewInsertionManager.createScanOverlayInserter(scanContainer, cartButton)
        )
    /**
     * Handed to ScanController; the lambda returns shouldTrackAppearance for every trackable it is
     * asked about.
     */
    private val screenBrilaRel: ScreenBrilaRel =
        ScreenBrilaRel {
            shouldTrackScreenView(it)
        }
    /**
     * Reuses the activity's helper when the activity implements FragmentBackStackManager;
     * otherwise a new helper is used only by this controller's OverlayController.
     */
    private val fragmentBackStackHelper: FragmentBackStackHelper =
        (activity as? FragmentBackStackManager)?.backStackHelper ?: FragmentBackStackHelper()
    /**
     * Non-null from showManualEanInput until dismissManualEanInput clears it.
     */
    private var manualEanInputDialog: ManualEanInputDialog? = null
    /**
     * Public and replaceable; the default mirrors the enabled flag inverted into
     * isAddToCartAnimationRunning and toggles the cart button, so a replacement that skips the
     * first step stops the back-press guard from working.
     */
    var userInteractionDisabler: UserInteractionDisabler = UserInteractionDisabler { enabled ->
        isAddToCartAnimationRunning = !enabled
        cartButton.isEnabled = enabled
    }
    /**
     * Cleared in closeProductChooser before the fade-out starts, so a back press during the fade
     * does not close the same view twice.
     */
    private var productChooserView: ProductChooserView? = null
    /**
     * When null, registerObservers skips the site detection observer entirely, so it only matters
     * if set before installIfNeeded.
     */
    internal var cartRestorationHandler: CartRestorationHandler? =
        DefaultScanAndGoControllerCartRestorationWrapper()
    /**
     * Non-null while the action view is shown; cleared on cancel, on success, or by a back press.
     */
    private var addToCartActionView: AddToCartActionView? = null
    private var cartQuantityController: CartQuantityController? = null
    /**
     * Created in installIfNeeded and readable only inside the module.
     */
    internal var scanController: ScanController? = null
        private set
    private var overlayController: OverlayController? = null

    /**
     * Called after the action view reports success, adding the product id it returned with the
     * SEARCH source.
     */
    private fun addActionInputProductToCart(productId: String) {
        CartRepositoryProvider.repository.addOrIncrementQuantity(
            productId,
            CartItem.Source.SEARCH,
            null,
            false
        )
    }

    /**
     * The chooser is inserted fully transparent and positioned only after a post, so it never
     * flashes at its final size before the grow animation.
     */
    private fun addProductChooserView(
        productChooserView: ProductChooserView,
        scanFrame: View,
        grabHandoverCompleteCallback: Runnable,
        scannedCode: String
    ) {
        this.productChooserView = productChooserView
        productChooserView.listener = this
        productChooserView.alpha = 0f

        fullScreenViewInserter.insertView(productChooserView)
        // Posting defers the size math until the inserted view has been laid out, so the content
        // container has a measured width and height.
        productChooserView.post {
            addProductChooserViewFor(productChooserView, scanFrame, grabHandoverCompleteCallback, scannedCode)
        }
    }

    /**
     * Scales and shifts the content so it starts over the scan frame; e.g. a 300x300 frame over a
     * 900x600 container gives scaleX 0.333 and scaleY 0.5, and a frame top of 400 with pivotY 150
     * against content y 200 with pivotY 300 gives translationY 550 - 500 = 50.
     */
    private fun addProductChooserViewFor(
        productChooserView: ProductChooserView,
        scanFrame: View,
        callback: Runnable,
        scannedCode: String
    ) {
        // Start the content on top of the scan frame and animate it into its own position
        productChooserView.contentContainerView.scaleX =
            scanFrame.width / productChooserView.contentContainerView.width.toFloat()
        productChooserView.contentContainerView.scaleY =
            scanFrame.height / productChooserView.contentContainerView.height.toFloat()
        val location = IntArray(2)
        scanFrame.getLocationOnScreen(location)
        productChooserView.contentContainerView.translationY =
            (location[1] + scanFrame.pivotY) -
                (productChooserView.contentContainerView.y + productChooserView.contentContainerView.pivotY)

        // Fades the chooser in over 300 ms while the content returns to scale 1 and translation 0;
        // the end action runs whether or not the animation was cancelled and receives that flag.
        AdditiveAnimator.animate(productChooserView, 300L).alpha(1f).target(productChooserView.contentContainerView).scaleX(1f).scaleY(1f).translationY(0f)
            .addEndAction { wasCancelled: Boolean ->
                trackProductChooserScreenView(
                    callback,
                    scannedCode,
                    productChooserView,
                    wasCancelled
                )
            }.start()
    }

    /**
     * Fades the chooser out and shrinks its content to half size over 250 ms, removing it when
     * done; the scanner resumes at once rather than after the animation.
     */
    private fun closeProductChooser(productChooserView: ProductChooserView) {
        this.productChooserView = null
        AdditiveAnimator.animate(
            productChooserView,
            250L
        )
            .alpha(0f)
            .target(productChooserView.contentContainerView)
            .scale(0.5f).addEndAction { removeProductChooserView(productChooserView, it) }.start()

        this.scanController?.onResume()
    }

    /**
     * Configures the action view's listener with three paths: cancel and success both clear the
     * field and resume the scanner, while confirm only starts loading, so the view stays
     * registered until one of the other two fires.
     */
    private fun configure(thisConfigure: AddToCartActionView, productDetail: ProductDetail, runnable: Runnable) {
        thisConfigure.setProductDetails(productDetail)
        thisConfigure.addToCartActionListener = (object : AddToCartActionView.AddToCartActionListener {
            override fun onCancel() {
                this@ScanAndGoController.addToCartActionView = null
                this@ScanAndGoController.scanController?.onResume()
                Track.action(TrackingEvent.Action.AddToCartActionInputDismissed(productDetail))
            }

            override fun onConfirmInput(amount: Int) {
                // The load result reaches showResolution through a LifecycleAwareCallback bound to
                // the owner's lifecycle.
                loadAddToCartActionProduct(
                    productDetail,
                    amount,
                    LifecycleAwareCallback(
                        lifecycleOwner.lifecycle, thisConfigure::showResolution
                    )
                )
                Track.action(TrackingEvent.Action.AddToCartActionInputConfirmed(productDetail, amount))
            }

            override fun onSuccessShown(productId: String) {
                this@ScanAndGoController.addToCartActionView = null
                this@ScanAndGoController.scanController?.onResume()
                addActionInputProductToCart(productId)
            }
        })
        // The view is inserted transparent, then after a post it is made visible and shown.
        this.fullScreenViewInserter.insertView(thisConfigure)
        thisConfigure.alpha = 0f
        thisConfigure.post { finishAddToCartActionConfigure(thisConfigure, this, runnable) }
    }

    /**
     * Pauses the scanner before showing the view, then runs the handover runnable supplied by
     * ScanController.
     */
    private fun finishAddToCartActionConfigure(thisConfigure: AddToCartActionView, controller: ScanAndGoController, runnable: Runnable) {
        thisConfigure.alpha = 1f
        controller.scanController?.onPause()
        thisConfigure.show()
        runnable.run()
    }

    /**
     * The quantity controller is built first because both other controllers receive it; the scan
     * and overlay controllers each need the other, so both are constructed before their
     * dependencies are injected.
     */
    private fun createControllers() {
        val controller = CartQuantityController(activity, cartButton, rootView, 100f)
        this.cartQuantityController = controller
        val scanController = createScanController()
        this.scanController = scanController
        val overlayController = createOverlayController()
        this.overlayController = overlayController
        overlayController.injectDependencies(
            OverlayController.Dependencies(
                controller,

                scanController, this.scannerInserter.scanOverlayInserter

            )
        )
        scanController.injectDependencies(ScanController.Dependencies(overlayController, controller))
    }

    private fun createOverlayController(): OverlayController {
        return OverlayController(activity, fragmentBackStackHelper, lifecycleOwner, viewModelProvider)
    }

    /**
     * The lambdas adapt ScanController's callbacks to this class: interaction toggling during
     * animations, inserting the product chooser, and showing the add-to-cart action view.
     */
    private fun createScanController(): ScanController {
        return ScanController(
            activity,
            lifecycleOwner,
            viewModelProvider,
            scannerInserter.scannerViewInserter,

            { applyUserInteractionWhileAnimating(it) },
            { view, scanFrame, runnable, scannedCode -> addProductChooserView(view, scanFrame, runnable, scannedCode) },
            { product, runnable -> showAddToCartActionViewFor(product, runnable) },
            permissionRequester,
            screenBrilaRel
        )
    }

    private fun applyUserInteractionWhileAnimating(enabled: Boolean) {
        setUserInteractionEnabledWhileAnimatingProduct(enabled)
    }

    private fun showAddToCartActionViewFor(product: ProductDetail, grabHandoverCompleteCallback: Runnable) {
        showAddToCartActionView(product, grabHandoverCompleteCallback)
    }

    /**
     * Dismisses the dialog, with or without the custom animation, and drops the reference; when
     * resuming, onResume is posted to the main looper after the delay, so even a zero delay runs
     * after the current message finishes.
     */
    private fun dismissManualEanInput(
        animate: Boolean,
        resumeScanner: Boolean = true,
        resumeScannerDelay: Long = 0L
    ) {
        if (animate) {
            this.manualEanInputDialog?.dismissWithCustomDisappearanceAnimation()
        } else {
            this.manualEanInputDialog?.dismiss()
        }
        manualEanInputDialog = null
        if (resumeScanner) {
            Handler(
                Looper.getMainLooper()
            ).postDelayed({
                resumeScannerAfterManualEanInput()
            }, resumeScannerDelay)
        }
    }

    private fun resumeScannerAfterManualEanInput() {
        onResume()
    }

    /**
     * Returns true when the back press was consumed, checked in order: running animation, open
     * product chooser, open action view; false lets the host handle it.
     */
    internal fun handleOnBackPressed(): Boolean {
        if (isAddToCartAnimationRunning) {
            return true
        }
        return if (productChooserView != null) {
            closeProductChooser(productChooserView!!)
            true
        } else if (addToCartActionView != null) {
            // Hides the action view with an empty completion and resumes the scanner at once.
            addToCartActionView?.hide {}
            addToCartActionView = null
            scanController?.onResume()
            true
        } else {
            false
        }
    }


    override fun onCancelManualEanInput() {
        // Animated dismissal, with the scanner resume delayed by 450 ms.
        dismissManualEanInput(true, resumeScannerDelay = 450L)
    }

    override fun onCancelSelectingProduct(source: ProductChooserView) {
        closeProductChooser(source)
    }


    /**
     * A list of several products opens the chooser after 400 ms; a single product with an
     * add-to-cart action opens the action view; a single plain product is added with a preview
     * animation; an empty list does nothing and the dialog stays open; a voucher runs the voucher
     * animation.
     */
    override fun onManualEanInputResultReceived(result: Either<List<ProductDetail>, Voucher>, ean: String, previewImageView: ImageView) {
        result.ifLeft {
            val products = it
            if (products.size > 1) {
                // The scanner is not resumed here because the chooser or action view shown
                // afterwards controls it.
                dismissManualEanInput(true, resumeScanner = false)
                ThreadUtils.delayedOnUiThread(400L) { scanController?.showProductChooserView(ean, products) {} }
            } else {
                val product = products.firstOrNull()
                if (product?.addToCartAction != null) {
                    dismissManualEanInput(true, resumeScanner = false)
                    ThreadUtils.delayedOnUiThread(
                        400L
                    ) {
                        scanController?.showAddToCartActionView(
                            product
                        ) { overlayController?.onHide() }
                    }
                } else if (product != null) {
                    // The dialog is dismissed without animation through the completion runnable,
                    // and the completion callback then reports the product to the overlay as a
                    // successful scan.
                    this.cartQuantityController?.addToCart(
                        productId = product.productId,
                        source = CartItem.Source.MANUAL_INPUT,
                        scannedCode = ScannedCode(ean, ScannedCodeType.EAN_13),
                        isCacheable = true,
                        view = previewImageView,
                        completionRunnable = ::enqueueDismissManualEanInput,
                        completionCallback = LifecycleAwareCallback(
                            lifecycleOwner.lifecycle,
                        ) { _ ->
                            overlayController?.onScan(
                                Resource.success(
                                    product
                                )
                            )
                        }
                    )
                }
            }
        }.ifRight {
            val voucher = it
            // The preview image is the dragged view and no source view is given; the dialog
            // dismissal is queued when the animation starts.
            this.cartQuantityController?.doAddVoucherToCartAnimation(
                view = null,
                draggedView = previewImageView,
                animationStartAction = ::enqueueDismissManualEanInput,
                completionCallback = LifecycleAwareCallback(lifecycleOwner.lifecycle) { _ ->
                    overlayController?.onVoucherScan(Resource.success(voucher))
                }
            )
        }
    }

    /**
     * Used as both a completion runnable and an animation start action; it queues a non-animated
     * dismissal on the UI thread and resumes the scanner 500 ms later.
     */
    private fun enqueueDismissManualEanInput() {
        ThreadUtils.enqueueOnUiThread {
            dismissManualEanInput(animate = false, resumeScanner = true, resumeScannerDelay = 500L)
        }
    }

    internal fun onPause() {
        this.scanController?.onPause()
    }

    /**
     * Adds the chosen product with the SCAN source and the product's own scanned code, using the
     * chooser as the animation container; 400 ms later the chooser closes and the overlay gets the
     * scan, independent of the add's completion.
     */
    override fun onProductSelected(product: ProductDetail, source: ProductChooserView, imageView: ImageView) {
        this.cartQuantityController?.addToCart(
            productId = product.productId,
            source = CartItem.Source.SCAN,
            scannedCode = product.scannedCode,
            isCacheable = true,
            container = source,
            view = imageView,
            completionRunnable = {},
            completionCallback = LifecycleAwareCallback(
                lifecycleOwner.lifecycle,
            ) { _ ->
            })

        Handler(Looper.getMainLooper()).postDelayed({
            closeProductChooser(source)
            overlayController?.onScan(Resource.success(product))
        }, 400L)
    }

    /**
     * Detaches the chooser from whatever parent it has; it does nothing if the view is already
     * detached.
     */
    private fun removeProductChooserView(chooserView: ProductChooserView, wasCancelled: Boolean) {
        val parent = chooserView.parent as? ViewGroup
        parent?.removeView(chooserView)
    }

    internal fun onResume() {
        this.scanController?.onResume()
    }

    private fun setUserInteractionEnabledWhileAnimatingProduct(enabled: Boolean) {
        this.userInteractionDisabler.setUserInteractionEnabled(enabled)
    }

    /**
     * Returns the constructor flag, which ScreenBrilaRel receives through its lambda.
     */
    private fun shouldTrackScreenView(trackable: ScreenViewTrackable): Boolean {
        return this.shouldTrackAppearance
    }

    /**
     * The field is set after configure has inserted the view, before the posted show runs.
     */
    private fun showAddToCartActionView(product: ProductDetail, runnable: Runnable) {
        val thisConfigure = AddToCartActionView(activity)
        configure(thisConfigure, product, runnable)
        this.addToCartActionView = thisConfigure
    }

    /**
     * Dismisses any dialog still showing before a new one replaces it, then pauses the scanner
     * after showing the new one.
     */
    private fun showManualEanInput() {
        manualEanInputDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        val manualEanInputDialog = ManualEanInputDialog(activity, this)
        manualEanInputDialog.setOwnerActivity(activity)
        manualEanInputDialog.create()
        manualEanInputDialog.show()
        this.manualEanInputDialog = manualEanInputDialog
        onPause()
    }

    /**
     * Passing false installs the controllers without starting the scanner; the manual EAN button
     * is enabled only if MscoSettings allows it at install time.
     */
    fun installIfNeeded(startScanner: Boolean = true) {
        if (this.hasBeenInstalled) {
            return
        }
        this.hasBeenInstalled = true
        createControllers()
        registerObservers()
        if (startScanner) {
            scanController?.startScanner()
        }
        if (MscoSettings.allowManualEanInput) {
            scanController?.scannerView?.enableManualEanInput(::showManualEanInputFromInstall)
        }
    }

    private fun showManualEanInputFromInstall() {
        showManualEanInput()
    }

    private fun trackProductChooserScreenView(
        grabHandoverCompleteCallback: Runnable,
        scannedCode: String,
        productChooserView: ProductChooserView,
        wasCancelled: Boolean
    ) {
        grabHandoverCompleteCallback.run()
        Track.screenView(
            TrackingEvent.ScreenView.ProductChooser(scannedCode, productChooserView.products)
        )
    }

    /**
     * While the restoration confirmation is shown the scanner is stopped, and it is restarted on
     * dismiss only if this wrapper stopped it.
     */
    inner class DefaultScanAndGoControllerCartRestorationWrapper : CartRestorationHandler() {
        private val cartRestorationHandler: DefaultCartRestorationHandler = DefaultCartRestorationHandler(activity)
        override fun showCartRestorationConfirmation(params: CartRestorationHandler.CartRestorationConfirmationRequestParams) {
            // The scanner is stopped while the confirmation is shown and restarted afterwards if it was running
            var wasScannerRunning = false
            cartRestorationHandler.onShowListener = Runnable {
                // Only the SCANNING state counts as running; in any other state the scanner is
                // left alone and not restarted later.
                if (this@ScanAndGoController.scanController?.currentState === ScannerState.SCANNING) {
                    wasScannerRunning = true
                    this@ScanAndGoController.scanController?.stopScanner()
                }
            }
            cartRestorationHandler.onDismissListener = Runnable {
                if (wasScannerRunning) {
                    this@ScanAndGoController.scanController?.startScanner()
                }
            }
            cartRestorationHandler.showCartRestorationConfirmation(params)
        }
    }

    /**
     * An enabled site triggers persisted-cart handling for that site's id; leaving the detected
     * site shows the site-exited view, whose completion calls exitSiteCallback; other states are
     * ignored.
     */
    inner class SiteDetectionStateObserver : Observer<SiteDetectionState> {
        override fun onChanged(value: SiteDetectionState) {
            if (value is SiteDetectionState.EnabledSiteDetected) {
                val cartRestorationHandler = this@ScanAndGoController.cartRestorationHandler
                if (cartRestorationHandler != null) {
                    CartRepositoryProvider.repository.handlePersistedCartIfNeeded(
                        value.site.id,
                        cartRestorationHandler
                    )
                }
            } else if (value is SiteDetectionState.ExitedDetectedSite) {
                this@ScanAndGoController.scanController?.showSiteExitedView {
                    this@ScanAndGoController.exitSiteCallback()
                }
            }
        }
    }

    /**
     * When the product has no add-to-cart action type the request is not sent and the callback is
     * not invoked; otherwise the repository result is passed straight to the callback.
     */
    private fun loadAddToCartActionProduct(
        productDetail: ProductDetail,
        amount: Int,
        callback: LifecycleAwareCallback<Resource<ProductRestResponse>>
    ) {
        productDetail.addToCartAction?.info?.type ?: return
        ProductRepositoryProvider.repository.loadAddToCartActionProduct(
            AddToCartActionProductRequest(
                productDetail.productId,
                productDetail.addToCartAction.info.type, amount
            ),
            object : ProductRepository.AddToCartActionCallback {
                override fun onCompletion(resource: Resource<ProductRestResponse>) {
                    callback.onComplete(resource)
                }
            })
    }

    /**
     * Both observers are bound to lifecycleOwner; site detection is observed only when a
     * restoration handler exists at install time.
     */
    private fun registerObservers() {
        if (this.cartRestorationHandler != null) {
            SiteRepositoryProvider.repository.siteDetectionState.observe(
                this.lifecycleOwner,
                SiteDetectionStateObserver()
            )
        }
        // Maps the cart evaluation to the button: a null value shows quantity 0; e.g. LOADING with
        // totalQuantity 3 shows 3 plus the loading state, while SUCCESS shows the quantity and the
        // discounted total.
        CartRepositoryProvider.repository.cartEvaluation.observe(this.lifecycleOwner, Observer<Resource<CartEvaluation>> { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.UNDETERMINED -> {
                        cartButton.setQuantity(0)
                        cartButton.setTotal(null)
                    }

                    ResourceStatus.LOADING -> {
                        val evaluation = resource.value
                        cartButton.setQuantity(evaluation?.totalQuantity ?: 0)
                        cartButton.setLoading(true)
                    }

                    ResourceStatus.SUCCESS -> {
                        val evaluation2 = resource.value
                        cartButton.setQuantity(evaluation2?.totalQuantity ?: 0)
                        val evaluation3 = resource.value
                        cartButton.setTotal(evaluation3?.discountedTotal)
                    }

                    // On error the last known quantity stays visible but the total is cleared.
                    ResourceStatus.ERROR -> {
                        val evaluation4 = resource.value
                        cartButton.setQuantity(evaluation4?.totalQuantity ?: 0)
                        cartButton.setTotal(null)
                    }
                }
            }
        })
    }
}
