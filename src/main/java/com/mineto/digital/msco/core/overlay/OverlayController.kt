/*
 * Manages the single card that shows a scanned product or voucher over the scanner. New scans come
 * in through onScan and onVoucherScan, and view model updates come through the LiveData observers;
 * both feed Resource values into the two show methods, which create, refill or replace the card
 * kept in overlayLayout. Taps on the card come back through overlayLayoutCallback and go to the
 * cart controller, the view model or a new activity. injectDependencies must be called first:
 * until then hideOverlay does nothing, scans are ignored, and showOverlay would create a card
 * without inserting it.
 */
package com.mineto.digital.msco.core.overlay

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mineto.digital.msco.core.IntentProvider
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartItem
import com.mineto.digital.msco.core.cart.CartQuantityController
import com.mineto.digital.msco.core.main.FragmentBackStackHelper
import com.mineto.digital.msco.core.main.ScanOverlayInserter
import com.mineto.digital.msco.core.product.ProductDetailsPresentationContext
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.scanning.ScanController
import com.mineto.digital.msco.core.support.FragmentBackStackManager
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceStatus

class OverlayController(
    private val activity: Activity,
    private val fragmentBackStackHelper: FragmentBackStackHelper?,
    lifecycleOwner: LifecycleOwner,
    viewModelProvider: ViewModelProvider
) : FragmentBackStackManager.BackStackHandler {
    private val viewModel: OverlayViewModel
    /**
     * Holds at most one card, and null means no card is shown; hideOverlay clears it.
     */
    private var overlayLayout: OverlayLayout? = null
    /**
     * Caches the view model's latest value so that cards created later start with the correct cart
     * state.
     */
    private var isCartAvailable = false
    /**
     * Stays null until injectDependencies is called, and every use goes through a safe call, so
     * actions taken before then are skipped.
     */
    private var dependencies: Dependencies? = null

    init {
        fragmentBackStackHelper?.addBackStackListener(this)
        viewModel = viewModelProvider[OverlayViewModel::class.java]
        // Stores the flag and pushes it to the current card, if there is one.
        viewModel.isCartAvailable.observe(lifecycleOwner, Observer { isCartAvailable ->
            this.isCartAvailable = isCartAvailable
            updateCartAvailable(this.isCartAvailable)
        })
        // Leaving the site closes the card and also drops the scanned item.
        viewModel.dismissProductDetailDueToSiteExitEvent.observe(lifecycleOwner, Observer { dismissDueToSiteExit ->
            if (dismissDueToSiteExit) {
                onHide()
            }
        })
        // The left side carries a possibly null product resource and the right side a voucher
        // resource; the handlers below only refresh a card that already shows the same item.
        viewModel.overlayItem.observe(lifecycleOwner, Observer { overlayItem ->
            overlayItem
                .ifLeft{ productDetail ->
                    productDetail?.let { onScanProductResponse(it) }
                }
                .ifRight { voucher ->
                    onScanVoucherResponse(voucher)
                }
        })
    }

    /**
     * The local overlayLayout is captured so the completion callback removes the old view even
     * after the field is cleared. The field is reset at once, so a new card can be created while
     * the old one is still animating out.
     */
    private fun hideOverlay(dropScannedItem: Boolean, animate: Boolean) {
        val overlayLayout = overlayLayout ?: return
        dependencies?.let { dependencies ->
            if (dropScannedItem) {
                viewModel.dropScannedItem()
            }
            if (animate) {
                overlayLayout.hide(
                    HIDE_DELAY_IN_MS,
                    { _ -> dependencies.scanOverlayInserter.removeProductItemView(overlayLayout) }
                )
            } else {
                dependencies.scanOverlayInserter.removeProductItemView(overlayLayout)
            }
            this.overlayLayout = null
        }
    }

    private fun onScanProductResponse(product: Resource<ProductDetail>) {
        // Resources without a value, such as loading or error states, never touch the card here.
        val productDetail = product.value ?: return
        overlayLayout?.let { currentOverlayLayout ->
            // Refresh the overlay only when it still shows the same product
            if (currentOverlayLayout.isSameProduct(productDetail)) {
                showOverlayForProductDetail(product, R.string.sc_scan_overlay_recently_scanned)
            }
        }
    }

    private fun onScanVoucherResponse(voucher: Resource<Voucher>) {
        voucher.value ?: return
        overlayLayout?.let {
            // Refreshes only when the card still shows this voucher.
            if (it.isSameVoucher(voucher.value)) {
                showOverlayForVoucher(voucher)
            }
        }
    }

    private fun showError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        // Hides the card but keeps the scanned item in the view model.
        hideOverlay(false, true)
    }

    private fun showOverlay() {
        fragmentBackStackHelper?.moveBackStackHandlerToTop(this@OverlayController)
        // The field is set before the card is inserted and shown, so later checks see the new
        // card.
        val overlay = OverlayLayout(activity, overlayLayoutCallback).also {
            overlayLayout = it
        }
        dependencies?.scanOverlayInserter?.addProductItemView(overlay)
        overlay.show()
    }

    private fun showOverlayForProductDetail(
        response: Resource<ProductDetail>,
        messageType: Int
    ) {
        val product = response.value
        if (null != product) {
            // Comparing with == false lets a null card skip this step. A shimmering placeholder is
            // filled in rather than replaced. For example, if the card shows product A and B
            // arrives, A is hidden and a new card is created for B.
            if (overlayLayout?.isShimmering() == false && overlayLayout?.isSameProduct(product) == false) {
                hideOverlay(false, true)
            }
            if (null == overlayLayout) {
                showOverlay()
            }
            overlayLayout?.updateProductView(product, isCartAvailable, messageType)
        } else if (response.status == ResourceStatus.LOADING) {
            if (null != overlayLayout) {
                hideOverlay(false, true)
            }
            showShimmeringView()
        } else if (response.status === ResourceStatus.ERROR) {
            response.error?.let {
                showError(it.getMessage(null))
            }
        }
    }

    private fun showOverlayForVoucher(response: Resource<Voucher>) {
        val status = response.status
        val voucher = response.value
        // A voucher that is already present is shown even while it is still loading.
        if ((status == ResourceStatus.SUCCESS || status == ResourceStatus.LOADING) && voucher != null) {
            if (overlayLayout?.isShimmering() == false && overlayLayout?.isSameVoucher(voucher) == false) {
                hideOverlay(false, true)
            }
            if (null == overlayLayout) {
                showOverlay()
            }
            overlayLayout?.updateVoucherView(voucher)
        } else if (status == ResourceStatus.LOADING) {
            showShimmeringView()
        } else if (status == ResourceStatus.ERROR && voucher == null) {
            response.error?.let {
                showError(it.getMessage(null))
            }
        }
    }

    private fun showShimmeringView() {
        // Creates an empty card only when none exists; a card that is already shown is left
        // unchanged.
        if (null == overlayLayout) {
            showOverlay()
        }
    }

    private val overlayLayoutCallback = object : OverlayLayout.OverlayLayoutCallback {
        override fun onDecreaseClick(productImageView: ImageView, productDetail: ProductDetail) {
            dependencies?.cartController?.removeFromCart(productDetail.productId, productImageView)
        }

        override fun onDismissed() {
            // The card has already been dismissed by the user, so it is removed without animation
            // and the scanned item is dropped.
            hideOverlay(dropScannedItem = true, animate = false)
        }

        override fun onIncreaseClick(productImageView: ImageView, overlayView: View?, addButton: View, productDetail: ProductDetail) {
            dependencies?.cartController?.addToCart(productDetail.productId, CartItem.Source.SCAN, productDetail.scannedCode, false, productImageView, null, null)
        }

        override fun onProductViewClick(productDetail: ProductDetail?) {
            productDetail ?: return
            // Opens details only if the factory allows it for the scan overlay; a null intent also
            // does nothing.
            if (IntentProvider.productIntentFactory.allowProductDetailsPresentation(
                    ProductDetailsPresentationContext.SCAN_OVERLAY)) {
                val intent = IntentProvider.productIntentFactory.createIntent(activity, productDetail.productId, CartItem.Source.SCAN, ProductDetailsPresentationContext.SCAN_OVERLAY, productDetail.scannedCode)
                intent?.let {
                    activity.startActivity(it)
                }
            }
        }

        override fun onRemoveClick(productDetail: ProductDetail) {
            dependencies?.cartController?.removeFromCart(productDetail.productId)
            // Removes the product from the cart, then closes the card and drops the scanned item.
            hideOverlay(true, true)
        }

        override fun onVoucherDetails(voucher: Voucher) {
            activity.startActivity(IntentProvider.voucherDetailsIntentFactory
                .createIntent(activity, voucher)
            )
        }

        override fun onVoucherToggle() {
            viewModel.toggleVoucherState()
        }
    }

    private fun updateCartAvailable(cartAvailable: Boolean) {
        overlayLayout?.updateCartAvailable(cartAvailable)
    }

    /**
     * Replaces any earlier set of dependencies.
     */
    fun injectDependencies(dependencies: Dependencies) {
        this.dependencies = dependencies
    }

    override fun onBackPressed(): Boolean {
        // Closes the card and drops the scanned item; it always returns false afterwards.
        hideOverlay(dropScannedItem = true, animate = true)
        return false
    }

    fun onDetect() {
        // A new detection closes the current card but keeps the scanned item.
        hideOverlay(dropScannedItem = false, animate = true)
    }

    fun onHide() {
        hideOverlay(dropScannedItem = true, animate = true)
    }

    fun onScan(product: Resource<ProductDetail>) {
        // Scans are ignored unless the scan controller reports that it is shown, which includes
        // before dependencies are injected.
        if (dependencies?.scanController?.isShown != true) {
            return
        }
        this.showOverlayForProductDetail(product, R.string.sc_scan_overlay_recently_added)
    }

    fun onVoucherScan(voucher: Resource<Voucher>) {
        if (dependencies?.scanController?.isShown != true) {
            return
        }
        showOverlayForVoucher(voucher)
    }

    class Dependencies(
        val cartController: CartQuantityController,
        val scanController: ScanController,
        val scanOverlayInserter: ScanOverlayInserter
    )

    companion object {
        /**
         * This is passed to OverlayLayout.hide for every animated close.
         */
        private const val HIDE_DELAY_IN_MS: Long = 300
    }
}
