/*
 * Connects a ScannerView to ScannerViewModel and turns scan events into previews, cart additions
 * and chooser screens. The view model's scannerState LiveData drives the camera: SCANNING starts
 * the view and keeps the screen on, and any other state stops it. When the view reports a focused
 * code, onFocus watches the view model's product lookup until a final result arrives. For a
 * promotion error it watches the repository's voucher result instead, then builds a ScanPreview
 * and returns it through the callback. When the user grabs a preview, onGrabFinished sends
 * vouchers and single products to the cart controller and multiple products to the chooser view,
 * and injectDependencies must run first because overlay and cart calls are skipped while
 * dependencies is null.
 */
package com.mineto.digital.msco.core.scanning

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartQuantityController
import com.mineto.digital.msco.core.main.ControllerCompatActivity
import com.mineto.digital.msco.core.main.ScreenBrilaRel
import com.mineto.digital.msco.core.networking.image.CommonImageLoader
import com.mineto.digital.msco.core.overlay.OverlayController
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.support.extensions.observeUntilStateIsNotLoading
import com.mineto.digital.msco.core.tracking.ScreenViewTrackable
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.util.image.ImageLoader
import com.mineto.digital.msco.util.image.ImageSize
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.MscoImageProvider
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.scanner.DecoderScanInfo
import com.mineto.digital.msco.util.scanner.ScanPreview
import com.mineto.digital.msco.util.scanner.ScanPreviewImageInfo
import com.mineto.digital.msco.util.scanner.ScanPreviewItem
import com.mineto.digital.msco.util.scanner.ScanView
import com.mineto.digital.msco.util.scanner.ScannedCode
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.util.Either
import com.mineto.digital.msco.util.util.LifecycleAwareCallback

/**
 * Manages the scanner view and the communication with the ScannerViewModel.
 */
class ScanController(
        private val activity: Activity,
        private val lifecycleOwner: LifecycleOwner,
        viewModelProvider: ViewModelProvider,
        scannerViewInserter: ScannerViewInserter,
        private val userInteractionDisabler: UserInteractionDisabler,
        private val productChooserViewInserter: ProductChooserViewInserter,
        private val addToCartActionViewInserter: AddToCartActionViewInserter,
        permissionRequester: ScannerViewPermissionRequester?,
        private val mScreenBrilaRel: ScreenBrilaRel
) : ScannerViewListener, ControllerCompatActivity.PermissionCallback, ScreenViewTrackable {

    /**
     * Created from the activity and added to the host layout in setupUI through the supplied
     * ScannerViewInserter.
     */
    val scannerView: ScannerView = ScannerView(activity)
    /**
     * Obtained from the given provider, so the instance is shared with anyone using the same
     * provider's store.
     */
    private val scannerViewModel: ScannerViewModel = viewModelProvider[ScannerViewModel::class.java]
    /**
     * Filled in by setupUI from the constructor argument; when it stays null,
     * isScanPermissionGranted returns false and startScanner never starts the scanner.
     */
    private var permissionRequester: ScannerViewPermissionRequester? = null
    /**
     * Becomes true the first time the state is SCANNING and is never reset here; onResume and
     * onPause touch the camera view only once it is true (onResume also after a return from
     * settings).
     */
    private var hasFocus = false
    /**
     * Follows the last observed state: true only while it is SCANNING.
     */
    var isShown = false
    /**
     * Updated by the state observer after the camera has already been started or stopped; callers
     * can read it but only this class writes it.
     */
    var currentState = ScannerState.PAUSED
        private set

    /**
     * Null until injectDependencies; every overlay and cart call uses ?. and is silently skipped
     * before injection.
     */
    private var dependencies: Dependencies? = null

    init {
        // setupUI runs before the observer is registered, so the view already has its listener and
        // is inserted before any state can start it.
        setupUI(scannerViewInserter, permissionRequester)

        // Bound to lifecycleOwner, so LiveData delivers states only while that owner is at least
        // started and drops the observer when it is destroyed.
        scannerViewModel.scannerState.observe(lifecycleOwner, { state ->
            if (state == ScannerState.SCANNING) {
                isShown = true
                scannerView.startScanning()
                // The keep-screen-on flag lives only as long as scanning; the else branch clears
                // it.
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                hasFocus = true
            } else {
                isShown = false
                scannerView.stopScanning()
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            // The camera and window flag are applied on every emission, even a repeated one; only
            // the currentState assignment is skipped when nothing changed.
            if (currentState == state) {
                return@observe
            }
            currentState = state
        })
    }

    internal fun injectDependencies(dependencies: Dependencies) {
        this.dependencies = dependencies
    }

    private fun setupUI(
            scannerViewInserter: ScannerViewInserter,
            permissionRequester: ScannerViewPermissionRequester?
    ) {
        scannerView.scannerViewListener = this
        // A freshly generated id keeps the inserted view from clashing with ids from the host's
        // layouts.
        scannerView.id = View.generateViewId()
        scannerViewInserter.addScannerView(scannerView)
        this.permissionRequester = permissionRequester
    }

    /**
     * Only reads the current grant; unlike isScanPermissionGranted it never asks the user.
     */
    fun hasScannerPermissions(): Boolean =
            ContextCompat.checkSelfPermission(
                    ContextProvider.context,
                    Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED

    fun hideInfoView() {
        scannerView.hideInfoView()
    }

    fun isScanPermissionGranted(): Boolean {
        // Passes this as the callback, so a later answer arrives in onPermissionResult; with no
        // requester the result is false.
        return permissionRequester?.request(Manifest.permission.CAMERA, this) ?: false
    }

    /**
     * Tells the overlay first, then starts the EAN lookup; only the first product of a non-empty
     * result gets its thumbnail preloaded, and a null or empty list preloads nothing.
     */
    override fun onDetect(code: ScannedCode) {
        dependencies?.mOverlayController?.onDetect()
        scannerViewModel.loadProductByEAN(code).observeUntilStateIsNotLoading(lifecycleOwner, Observer { (_, products) ->
            if (!products.isNullOrEmpty()) {
                preloadProductImage(activity, products.first())
            }
        })
    }

    /**
     * Each call adds a new observer to the LiveData returned by scannerViewModel.onFocus; the
     * observer removes itself on an error or on the first non-empty list, so null values and empty
     * lists keep it waiting.
     */
    override fun onFocus(scanInfo: DecoderScanInfo, callback: ScanView.ScanPreviewItemLoadedCallback) {
        val productDetailLiveData = scannerViewModel.onFocus(scanInfo)
        productDetailLiveData.observe(lifecycleOwner, object : Observer<Resource<List<ProductDetail>>> {
            override fun onChanged(productDetailResource: Resource<List<ProductDetail>>) {
                if (productDetailResource.status == ResourceStatus.ERROR) {
                    productDetailLiveData.removeObserver(this)

                    // A promotion error means the code is a voucher, so the preview comes from the
                    // repository's voucher result instead.
                    if (productDetailResource.error?.type == ResourceError.Type.SCAN_RESPONSE_ERROR_IS_PROMOTION) {
                        handleVoucherPreview(scanInfo, callback)
                        return
                    }

                    // Relies on an ERROR resource carrying a non-null error; the preview keeps the
                    // original error so the view can show it.
                    val scanPreviewLiveResource = Resource.error<ScanPreviewItem>(productDetailResource.error!!, null)
                    val scanPreview = ScanPreview(scanInfo.scannedCode.value, scanPreviewLiveResource)
                    callback.onPreviewLoaded(scanPreview)
                    return
                }

                // A null value returns without removing the observer, so the observer waits for a
                // later emission.
                val productDetails = productDetailResource.value ?: return

                if (productDetails.isEmpty()) return

                productDetailLiveData.removeObserver(this)

                // Several products for one code give a grabbable preview with an empty title and
                // no image, whose item is the LiveData itself, so onGrabFinished can read the list
                // later and open the chooser.
                if (productDetails.size > 1) {
                    // The cart-wide limit is checked before any preview is offered, in both the
                    // multi-product and single-product branches.
                    if (scannerViewModel.isCartLimitReached()) {
                        val scanPreviewLiveResource = Resource.error<ScanPreviewItem>(ResourceError(ResourceError.Type.UNKNOWN, R.string.sc_cart_limit_max_reached, null), null)
                        val scanPreview = ScanPreview(scanInfo.scannedCode.value, scanPreviewLiveResource)
                        callback.onPreviewLoaded(scanPreview)
                        return
                    }
                    // Without productDetailScanInfo in the view model, the observer is already
                    // removed and the callback is never called for this scan.
                    val productDetailScanInfo = scannerViewModel.productDetailScanInfo ?: return
                    val voucherItem = ScanPreviewItem(productDetailScanInfo, productDetailLiveData, false, null, "", true, null)
                    val scanPreviewLiveResource = Resource.success(voucherItem)
                    val scanPreview = ScanPreview(productDetailScanInfo.scannedCode.value, scanPreviewLiveResource)
                    callback.onPreviewLoaded(scanPreview)
                } else {
                    val productDetail = productDetails.first()

                    // Example: maxQuantity 5 with quantityInCart 5 gives an error whose plural
                    // text uses 5 both to pick the plural form and as the format argument.
                    if (productDetail.quantityInCart >= productDetail.maxQuantity) {
                        val errorMessage = activity.resources.getQuantityString(R.plurals.sc_scan_error_maximum_quantity_exceeded, productDetail.maxQuantity, productDetail.maxQuantity)
                        val scanPreviewLiveResource = Resource.error<ScanPreviewItem>(ResourceError.withMessage(errorMessage), null)
                        val scanPreview = ScanPreview(scanInfo.scannedCode.value, scanPreviewLiveResource)
                        callback.onPreviewLoaded(scanPreview)
                        return
                    }

                    if (scannerViewModel.isCartLimitReached()) {
                        val scanPreviewLiveResource = Resource.error<ScanPreviewItem>(ResourceError(ResourceError.Type.UNKNOWN, R.string.sc_cart_limit_max_reached, null), null)
                        val scanPreview = ScanPreview(scanInfo.scannedCode.value, scanPreviewLiveResource)
                        callback.onPreviewLoaded(scanPreview)
                        return
                    }

                    // get image
                    val productImageUri = CommonImageLoader.buildProductUri(productDetail, ImageSize.THUMBNAIL)

                    // load thumbnail
                    ImageLoader.checkCache(activity, productImageUri) { isCached: Boolean ->
                        val productDetailScanInfo = scannerViewModel.productDetailScanInfo ?: return@checkCache
                        // isImageLoaded comes from the cache check, so the view knows whether the
                        // thumbnail is already cached.
                        val thumbnailPreview = ScanPreviewImageInfo(
                                imageUri = CommonImageLoader.buildProductUri(productDetail, ImageSize.THUMBNAIL),
                                isImageLoaded = isCached,
                                imageAlreadyDisplayed = false
                        )

                        // isGrabbable comes from the view model, so a product it won't allow in
                        // the cart still shows but can't be dragged.
                        val scanPreviewItem = ScanPreviewItem(
                                scanInfo = productDetailScanInfo,
                                item = productDetailLiveData,
                                shrinkToImageBeforeGrabHandover = true,
                                imageInfo = thumbnailPreview,
                                title = productDetail.productName,
                                isGrabbable = scannerViewModel.canAddProductToCart(productDetail),
                                fallbackDrawable = null
                        )

                        val scanPreviewLiveResource = Resource.success(scanPreviewItem)
                        val scanPreview = ScanPreview(productDetailScanInfo.scannedCode.value, scanPreviewLiveResource)
                        callback.onPreviewLoaded(scanPreview)
                    }
                }
            }
        })
    }

    /**
     * Watches the shared repository's scannedItem; only Right (voucher) values are handled, and
     * Left values are ignored and keep the observer attached.
     */
    private fun handleVoucherPreview(scanInfo: DecoderScanInfo, callback: ScanView.ScanPreviewItemLoadedCallback) {
        val scanRepository = ScanRepositoryProvider.repository
        scanRepository.scannedItem.observe(lifecycleOwner, object : Observer<Either<Resource<List<ProductDetail>>?, Resource<Voucher>>> {
            override fun onChanged(scannedItem: Either<Resource<List<ProductDetail>>?, Resource<Voucher>>) {
                scannedItem.ifRight { resource ->
                    if (resource.status == ResourceStatus.ERROR) {
                        ScanRepositoryProvider.repository.scannedItem.removeObserver(this)
                        val scanPreviewLiveResource = Resource.error<ScanPreviewItem>(resource.error!!, null)
                        val scanPreview = ScanPreview(scanInfo.scannedCode.value, scanPreviewLiveResource)
                        callback.onPreviewLoaded(scanPreview)

                        return@ifRight
                    }

                    // A null voucher keeps the observer waiting, as in the product path.
                    val voucher = resource.value ?: return@ifRight

                    ScanRepositoryProvider.repository.scannedItem.removeObserver(this)

                    val imageUri: Uri? = voucher.thumbnail?.let { Uri.parse(it) }
                    // The background drawable forms the lower layer and the voucher icon sits on
                    // top; the combined LayerDrawable is passed as fallbackDrawable in both
                    // branches below.
                    val fallbackDrawable = arrayOf<Drawable?>(
                            ContextCompat.getDrawable(activity, R.drawable.sc_voucher_fallback_background),
                            ContextCompat.getDrawable(activity, MscoImageProvider.getImageResId(MscoImage.VOUCHER_FALLBACK))
                    )
                    val voucherFallbackDrawable = LayerDrawable(fallbackDrawable)

                    // With a thumbnail URL the preview waits for the cache check; without one it
                    // is delivered at once with no image info.
                    if (imageUri != null) {
                        // load preview image
                        ImageLoader.checkCache(activity, imageUri) { isCached: Boolean ->
                            val previewImage = ScanPreviewImageInfo(
                                    imageUri = imageUri,
                                    isImageLoaded = isCached,
                                    imageAlreadyDisplayed = false
                            )

                            // Unlike products, the item here is the Resource itself, not LiveData;
                            // onGrabFinished tells the two apart by casting.
                            val item = ScanPreviewItem(
                                    scanInfo = scanInfo,
                                    item = resource,
                                    shrinkToImageBeforeGrabHandover = true,
                                    imageInfo = previewImage,
                                    title = voucher.name,
                                    isGrabbable = true,
                                    fallbackDrawable = voucherFallbackDrawable
                            )

                            val scanPreviewLiveResource = Resource.success(item)
                            val scanPreview = ScanPreview(scanInfo.scannedCode.value, scanPreviewLiveResource)
                            callback.onPreviewLoaded(scanPreview)
                        }
                    } else {
                        val item = ScanPreviewItem(
                                scanInfo = scanInfo,
                                item = resource,
                                shrinkToImageBeforeGrabHandover = true,
                                imageInfo = null,
                                title = voucher.name,
                                isGrabbable = true,
                                fallbackDrawable = voucherFallbackDrawable
                        )

                        val scanPreviewLiveResource = Resource.success(item)
                        val scanPreview = ScanPreview(scanInfo.scannedCode.value, scanPreviewLiveResource)
                        callback.onPreviewLoaded(scanPreview)
                    }
                }
            }
        })
    }

    /**
     * Clears the last scanned code first, then chooses the action by the item's type: any Resource
     * item is handled as a voucher, and a LiveData item as a product list.
     */
    override fun onGrabFinished(scanPreviewItem: ScanPreviewItem, imageView: ImageView, grabHandoverCompleteCallback: Runnable) {
        scannerViewModel.resetLastScannedCode()

        (scanPreviewItem.item as? Resource<Voucher>)?.let { resourceVoucher ->
            dependencies?.mCartController?.doAddVoucherToCartAnimation(
                    view = null,
                    draggedView = imageView,
                    animationStartAction = grabHandoverCompleteCallback,
                    completionCallback = LifecycleAwareCallback((lifecycleOwner.lifecycle))
                    {
                        // The overlay hears about the voucher only from the completion callback of
                        // the cart animation.
                        dependencies?.mOverlayController?.onVoucherScan(resourceVoucher)
                    }
            )

            return
        }
        val vouchersLiveData = scanPreviewItem.item as? LiveData<Resource<List<ProductDetail>>>
                ?: return
        // Reads the LiveData's current value at once; a null resource or a null list ends the grab
        // without adding anything.
        val productDetails = vouchersLiveData.value?.value ?: return
        if (productDetails.size > 1) {
            showProductChooserView(scanPreviewItem.scanInfo.scannedCode.value, productDetails, grabHandoverCompleteCallback)
        } else {
            val productDetail = productDetails.firstOrNull()
                    ?: return
            // Wraps the single product with the list resource's status and error, using ERROR when
            // the status is missing, so the overlay gets the scan result after the add completes.
            val scannedResource = Resource<ProductDetail>(
                    vouchersLiveData.value?.status ?: ResourceStatus.ERROR,
                    productDetail,
                    vouchersLiveData.value?.error
            )

            // A product with an addToCartAction goes to that view instead of being added directly.
            if (productDetail.addToCartAction != null) {
                showAddToCartActionView(productDetail, grabHandoverCompleteCallback)
            } else {
                // productDetails.first() is the same element as productDetail here, because this
                // branch only runs for a list of exactly one.
                dependencies?.mCartController?.addToCart(
                        productId = productDetails.first().productId,
                        source = CartItem.Source.SCAN,
                        scannedCode = ScannedCode(scanPreviewItem.scanInfo.scannedCode.value, scanPreviewItem.scanInfo.scannedCode.type),
                        isCacheable = true,
                        view = imageView,
                        completionRunnable = grabHandoverCompleteCallback,
                        completionCallback = LifecycleAwareCallback((lifecycleOwner.lifecycle))
                        {
                            dependencies?.mOverlayController?.onScan(scannedResource)
                        }
                )
            }
        }
    }

    /**
     * A grant starts the view model's scanner and hides the info view. If the permission is
     * refused but Android still allows a rationale, the denied view's button asks again. Otherwise
     * the button opens this app's settings page and sets didOpenPermissionSettings so onResume can
     * recover.
     */
    override fun onPermissionResult(permission: String, result: Int) {
        if (result == PackageManager.PERMISSION_GRANTED) {
            scannerViewModel.startScanner()
            hideInfoView()
        } else if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // Request the permission again
            scannerView.showCameraPermissionDeniedView { isScanPermissionGranted() }
        } else {
            scannerView.showCameraPermissionDeniedView {
                scannerView.didOpenPermissionSettings = true
                val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                )
                // NEW_TASK starts the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }

    fun onResume() {
        // Resumes the camera view only if scanning was active before or the user is back from
        // settings, and only while camera permission is held.
        if ((hasFocus || scannerView.didOpenPermissionSettings) && hasScannerPermissions()) {
            // Returning from settings clears the flag and hides the info view once, so later
            // resumes skip this step.
            if (scannerView.didOpenPermissionSettings) {
                scannerView.didOpenPermissionSettings = false
                hideInfoView()
            }

            scannerView.onResume()

            // Whether the screen view is tracked is decided by mScreenBrilaRel for this trackable.
            if (mScreenBrilaRel.shouldTrack(this)) {
                onTrackScreen()
            }
        }
    }

    override fun onTrackScreen() {
        Track.screenView(TrackingEvent.ScreenView.Scanner)
    }

    fun onPause() {
        // Uses the same guard as onResume, minus the return-from-settings case.
        if (hasFocus && hasScannerPermissions()) {
            scannerView.onPause()
        }
    }

    override fun setUserInteractionEnabledWhileScanning(value: Boolean) {
        userInteractionDisabler.setUserInteractionEnabled(value)
    }

    fun showProductChooserView(scannedCode: String, products: List<ProductDetail>, grabHandoverCompleteCallback: Runnable) {
        // Each call creates a new chooser view with the products and code set before insertion;
        // onPause then pauses the camera view when scanning had been active and permission is
        // held.
        val productChooserView = ProductChooserView(activity)
        productChooserView.id = View.generateViewId()
        productChooserView.products = products
        productChooserView.scannedCode = scannedCode
        productChooserViewInserter.addProductChooserView(productChooserView, scannerView.scanFrame, grabHandoverCompleteCallback, scannedCode)
        onPause()
    }

    fun showAddToCartActionView(product: ProductDetail, grabHandoverCompleteCallback: Runnable) {
        addToCartActionViewInserter.showAddToCartActionView(product, grabHandoverCompleteCallback)
    }

    fun showSiteExitedView(onButtonClick: () -> Unit) {
        scannerView.showSiteExitedView(onButtonClick)
    }

    /**
     * Stop scanner.
     */
    fun stopScanner() {
        // Only informs the view model; the camera view is stopped by the scannerState observer
        // once a non-SCANNING state arrives.
        scannerViewModel.pauseScanner()
    }

    /**
     * Start scanner.
     */
    fun startScanner(): Boolean =
            if (isScanPermissionGranted()) {
                scannerViewModel.startScanner()
                true
            } else {
                timber.log.Timber.d("scan and go")
                false
            }

    private fun preloadProductImage(activity: Activity, product: ProductDetail?) {
        // Uses the application context, so Glide ties the preload to the app rather than to this
        // activity.
        val thumbnail = product?.mainImage?.thumbnail ?: return
        Glide.with(activity.applicationContext)
                .load(thumbnail)
                .preload()
    }

    /**
     * Lets the host decide where in its layout the scanner view is added; called once, from
     * setupUI.
     */
    fun interface ScannerViewInserter {
        fun addScannerView(scannerView: ScannerView)
    }

    interface ScannerViewPermissionRequester {
        /**
         * Its Boolean is what isScanPermissionGranted and startScanner report as the grant result.
         */
        fun request(permission: String, permissionCallback: ControllerCompatActivity.PermissionCallback): Boolean
    }

    fun interface ProductChooserViewInserter {
        /**
         * Called by showProductChooserView with the scanner's scan frame, the grab callback and
         * the scanned code.
         */
        fun addProductChooserView(productChooserView: ProductChooserView, scanFrame: View, grabHandoverCompleteCallback: Runnable, scannedCode: String)
    }

    fun interface AddToCartActionViewInserter {
        fun showAddToCartActionView(product: ProductDetail, grabHandoverCompleteCallback: Runnable)
    }

    /**
     * mCartController is a var, so it can be swapped after injection; mOverlayController stays
     * fixed.
     */
    class Dependencies(
            val mOverlayController: OverlayController,
            var mCartController: CartQuantityController
    )
}
