/*
 * An overlay card that starts as a shimmer placeholder and swaps in one content view: an
 * add-to-cart layout or plain row for a scanned product, or a voucher layout. updateProductView,
 * updateVoucherView and updateCartAvailable store the product, voucher or cart flag, then call
 * transitionToState. That method removes the previous content child, builds and constrains the new
 * one, and fades the shimmer out. Taps, swipes and content-view actions are forwarded to
 * OverlayLayoutCallback. The view starts in a hidden pose; show() and hide() animate it in and
 * out, and a CartQuantityObserver is bound to the context lifecycle from init until detachment.
 */
package com.mineto.digital.msco.core.overlay

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import at.wirecube.additiveanimations.additive_animator.AnimationEndListener
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartQuantityObserver
import com.mineto.digital.msco.core.databinding.MscoLayoutOverlayBinding
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.core.views.list_items.AddToCartProductLayout
import com.mineto.digital.msco.core.views.list_items.AddToCartProductLayoutData
import com.mineto.digital.msco.core.views.list_items.BaseListItemLayout
import com.mineto.digital.msco.core.views.quantity.CartQuantityLayoutListener
import com.mineto.digital.msco.core.views.quantity.QuantityButton
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherLayout
import com.mineto.digital.msco.core.voucher.VoucherLayoutFactoryProvider
import com.mineto.digital.msco.core.voucher.VoucherLayoutListener
import com.mineto.digital.msco.core.voucher.VoucherViewType
import com.mineto.digital.msco.util.animation.interpolator.SpringInterpolator
import com.mineto.digital.msco.util.util.LifecycleProvider
import com.mineto.digital.msco.util.util.generateViewIdIfNeeded
import com.mineto.digital.msco.util.view.FadeOutConfig
import com.mineto.digital.msco.util.view.OnSwipeToDismissListener

/**
 * The quantity observer is registered only if LifecycleProvider finds a lifecycle for the given
 * context; otherwise it is never added.
 */
class OverlayLayout @JvmOverloads constructor(
    context: Context,
    val overlayLayoutCallback: OverlayLayoutCallback,
) : ConstraintLayout(context) {

    /**
     * Implemented by the owner to act on the taps and gestures the overlay forwards; product calls
     * pass the productDetail that is current at click time.
     */
    interface OverlayLayoutCallback {
        fun onDecreaseClick(imageView: ImageView, productDetail: ProductDetail)
        fun onIncreaseClick(
            toView: ImageView,
            block: View?,
            overlay: View,
            productDetail: ProductDetail,
        )

        fun onRemoveClick(productDetail: ProductDetail)
        fun onVoucherToggle()
        fun onVoucherDetails(voucher: Voucher)
        /**
         * Called only from the tap handler in init, and only with a RESOLVED product while a
         * product view is shown.
         */
        fun onProductViewClick(productDetail: ProductDetail?)
        fun onDismissed()
    }

    /**
     * SHIMMERING is the initial state; ADD_TO_CART and BASE_PRODUCT count as product views for
     * taps and in-place updates.
     */
    enum class State {
        SHIMMERING, ADD_TO_CART, BASE_PRODUCT, VOUCHER
    }

    /**
     * Inflates straight into this view, so the inflated children precede any content view;
     * transitionToState relies on that by removing the child at index 2.
     */
    private val binding =
        MscoLayoutOverlayBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Offset for the hidden pose: init and hide() move the view down by this much, and show()
     * returns it to 0.
     */
    private val productTranslation =
        context.resources.getDimensionPixelSize(R.dimen.sc_scanned_product_view_translation)
    private val minMargin = context.resources.getDimensionPixelSize(R.dimen.sc_min_margin)

    /**
     * Last cart availability passed in; updateProductView uses it to choose ADD_TO_CART or
     * BASE_PRODUCT when rebuilding.
     */
    private var isCartAvailable: Boolean = false

    /**
     * These fields keep the last built instance even after transitionToState removes its view from
     * the hierarchy.
     */
    private var addToCartLayout: AddToCartProductLayout? = null
    private var baseListItemLayout: BaseListItemLayout? = null
    private var voucherItemLayout: VoucherLayout? = null
    var productDetail: ProductDetail? = null
    private var voucher: Voucher? = null
    private var state = State.SHIMMERING
    /**
     * Keeps a cart quantity layout in sync for an observed product id; it is released per layout
     * in setupCartLayout and from the lifecycle on detach.
     */
    private val quantityObserver = CartQuantityObserver()
    val defaultBackgroundResource =
        R.drawable.sc_drawable_low_contrast_background_on_neutral_big_radius_ripple
    /**
     * Shared by every content view: full width, wrapped height, default margin on all four sides;
     * the same instance goes to each addView.
     */
    val defaultLayoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    ).apply {
        val margin = context.resources.getDimensionPixelSize(R.dimen.sc_default_margin)
        setMargins(margin, margin, margin, margin)
    }

    init {
        // An id is required because the ConstraintSet connections in the setup methods use this.id
        // as the parent.
        generateViewIdIfNeeded()
        elevation = context.resources.getDimensionPixelSize(R.dimen.sc_default_elevation).toFloat()

        val clickableMarginPixels =
            context.resources.getDimensionPixelSize(R.dimen.sc_add_to_cart_layout_clickable_margin)
        // A downward swipe dismisses the card and reports onDismissed; a plain tap reaches
        // onClick.
        setOnTouchListener(object :
            OnSwipeToDismissListener(
                this,
                OnSwipeToDismissListener.SwipeDirection.DOWN,
                FadeOutConfig(true, null),
                Rect(0, 0, clickableMarginPixels, 0)
            ) {

            override fun onClick() {
                // Taps on the shimmer or a voucher, or on a product that is not yet RESOLVED, are
                // ignored.
                productDetail?.let {
                    if (isProductViewVisible() && it.resolutionState == ResolutionState.RESOLVED) {
                        overlayLayoutCallback.onProductViewClick(it)
                    }
                }
            }

            override fun onDismiss() {
                overlayLayoutCallback.onDismissed()
            }
        })
        // Start in the same pose that hide() ends in, so show() animates from matching values.
        alpha = 0f
        scaleX = 0.9f
        scaleY = 0.9f
        translationY = productTranslation.toFloat()

        val lifecycle =
            LifecycleProvider.lifecycleForContext(context)
        // With no lifecycle found, the observer is not registered, and the removal in
        // onDetachedFromWindow is a no-op.
        lifecycle?.addObserver(quantityObserver)
    }

    private fun isProductViewVisible() =
        state == State.ADD_TO_CART || state == State.BASE_PRODUCT

    /**
     * Builds the plain product row, keeps it for in-place updates, and pins it below the title and
     * to the parent's start, end and bottom.
     */
    private fun setupBaseProductLayout(productDetail: ProductDetail): BaseListItemLayout {
        val layoutView = BaseListItemLayout(context)
        baseListItemLayout = layoutView
        layoutView.generateViewIdIfNeeded()
        baseListItemLayout?.updateUI(
            productDetail.mainImage?.thumbnail,
            placeholderResId = null,
            productDetail.productName,
            productDetail.unit
        )
        layoutView.setBackgroundResource(defaultBackgroundResource)

        addView(layoutView, defaultLayoutParams)

        // Cloning captures every current child's constraints, so applying the set keeps them and
        // only adds the new view's edges.
        ConstraintSet().also {
            it.clone(this)
            it.connect(layoutView.id, ConstraintSet.TOP, binding.loTitleTxt.id, ConstraintSet.BOTTOM, minMargin)
            it.connect(layoutView.id, ConstraintSet.START, this.id, ConstraintSet.START)
            it.connect(layoutView.id, ConstraintSet.END, this.id, ConstraintSet.END)
            it.connect(layoutView.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
            it.applyTo(this)
        }
        return layoutView
    }

    private fun setupCartLayout(productDetail: ProductDetail) {
        // Stops observing with the previous cart layout before it is replaced, so the observer no
        // longer drives a layout that transitionToState already removed.
        addToCartLayout?.let {
            quantityObserver.stopObservingQuantity(it.quantityLayout!!)
        }

        // A fresh layout is created on every call, even for the same product; updateCartAvailable
        // relies on this to rebuild it.
        addToCartLayout = ScanOverlayAddToCartLayoutFactoryProvider.factory
            .createScanOverlayAddToCartLayout(context)
        addToCartLayout?.let { layoutView ->
            layoutView.view.generateViewIdIfNeeded()
            // The DECREASE mode is set only here; updateProductView later rebinds with a null
            // mode.
            layoutView.bindProduct(
                AddToCartProductLayoutData(
                    productDetail,
                    true,
                    QuantityButton.RemoveLastPieceMode.DECREASE
                )
            )
            layoutView.view.setBackgroundResource(defaultBackgroundResource)
            layoutView.setCartQuantityListener(object : CartQuantityLayoutListener {
                override fun onIncreaseClick(
                    productImageView: ImageView,
                    block: View?,
                    overlay: View,
                ) {
                    // The handlers read the overlay's current productDetail rather than the setup
                    // argument, so clicks after an in-place update report the newest data; with no
                    // product the click is dropped.
                    this@OverlayLayout.productDetail?.run {
                        overlayLayoutCallback.onIncreaseClick(productImageView, block, overlay, this)
                    }
                }

                override fun onDecreaseClick(imageView: ImageView) {
                    this@OverlayLayout.productDetail?.run {
                        overlayLayoutCallback.onDecreaseClick(imageView, this)
                    }
                }

                override fun onRemove() {
                    this@OverlayLayout.productDetail?.run {
                        overlayLayoutCallback.onRemoveClick(this)
                    }
                }

            })
            // Observation is keyed by product id, so the quantity layout follows this product's
            // count in the cart.
            val productId = productDetail.productId
            quantityObserver.observeQuantity(
                productId,
                addToCartLayout!!.quantityLayout!!
            )
            addView(layoutView.view, defaultLayoutParams)

            ConstraintSet().also {
                it.clone(this)
                it.connect(layoutView.view.id, ConstraintSet.TOP, binding.loTitleTxt.id, ConstraintSet.BOTTOM, minMargin)
                it.connect(layoutView.view.id, ConstraintSet.START, this.id, ConstraintSet.START)
                it.connect(layoutView.view.id, ConstraintSet.END, this.id, ConstraintSet.END)
                it.connect(layoutView.view.id, ConstraintSet.BOTTOM, this.id, ConstraintSet.BOTTOM)
                it.applyTo(this)
            }
        }

    }

    /**
     * Hides the title and, unlike the product layouts, pins the voucher view only to start, end
     * and bottom, with no link to the title.
     */
    private fun setupVoucher(voucher: Voucher): VoucherLayout {
        binding.loTitleTxt.isVisible = false

        val voucherLayout = VoucherLayoutFactoryProvider.factory
            .createVoucherLayout(context, VoucherViewType.SCAN_OVERLAY, object : VoucherLayoutListener {
                override fun onVoucherViewClick(voucher: Voucher) {
                    overlayLayoutCallback.onVoucherDetails(voucher)
                }

                // onVoucherToggle carries no voucher, so the owner must know which one is shown.
                // Tracking follows the passed voucher's isRedeemed: true gives TapRedeemVoucher,
                // false gives TapRemoveVoucher.
                override fun onActionButtonClick(voucher: Voucher) {
                    overlayLayoutCallback.onVoucherToggle()
                    val event = if (voucher.isRedeemed) {
                        TrackingEvent.Action.TapRedeemVoucher(voucher)
                    } else {
                        TrackingEvent.Action.TapRemoveVoucher(voucher)
                    }
                    Track.action(event)
                }
            })
        this.voucherItemLayout = voucherLayout
        voucherLayout.view.generateViewIdIfNeeded()
        voucherLayout.bindVoucher(voucher)
        voucherLayout.view.setBackgroundResource(defaultBackgroundResource)

        addView(voucherLayout.view, defaultLayoutParams)

        ConstraintSet().also {
            it.clone(this)
            it.connect(
                voucherLayout.view.id,
                ConstraintSet.START,
                this.id,
                ConstraintSet.START
            )
            it.connect(voucherLayout.view.id, ConstraintSet.END, this.id, ConstraintSet.END)
            it.connect(
                voucherLayout.view.id,
                ConstraintSet.BOTTOM,
                this.id,
                ConstraintSet.BOTTOM
            )
            it.applyTo(this)
        }
        return voucherLayout
    }

    /**
     * The state is set before building, so isProductViewVisible already reflects it. If the needed
     * productDetail or voucher is null, the old content is still removed but nothing replaces it,
     * and the shimmer stays as it was.
     */
    private fun transitionToState(newState: State) {
        state = newState

        if (childCount > 2) { // drop the previously shown content view
            // Each transition adds at most one view after this removal, so a single removal keeps
            // one content child.
            removeViewAt(2)
        }

        when (state) {
            State.ADD_TO_CART -> {
                productDetail?.run {
                    setupCartLayout(this)
                    // ADD_TO_CART hides the shimmer at once, without the fade used by the other
                    // content states.
                    binding.loShimmerLyt.losShimmerLayout.isVisible = false
                }
            }
            State.BASE_PRODUCT -> {
                productDetail?.run {
                    val newView = setupBaseProductLayout(this)

                    // Over 300 ms, the shimmer animates toward newView.height while fading to 0;
                    // it is set invisible only when the animation ends.
                    AdditiveAnimator.animate(
                        binding.loShimmerLyt.losShimmerLayout,
                        300L
                    )
                        .height(newView.height)
                        .alpha(0f)
                        .addEndAction {
                            binding.loShimmerLyt.losShimmerLayout.isVisible = false
                        }
                        .start()
                }
            }
            State.SHIMMERING -> {
                binding.loShimmerLyt.losShimmerLayout.isVisible = true
                // A duration of 0 resets alpha to 1 immediately, undoing an earlier fade to 0.
                AdditiveAnimator.animate(binding.loShimmerLyt.losShimmerLayout, 0)
                    .alpha(1f)
                    .start()
            }
            State.VOUCHER -> {
                voucher?.run {
                    val voucherView = setupVoucher(this)

                    AdditiveAnimator.animate(
                        binding.loShimmerLyt.losShimmerLayout,
                        300L
                    )
                        .height(voucherView.view.height)
                        .alpha(0f)
                        .addEndAction {
                            binding.loShimmerLyt.losShimmerLayout.isVisible = false
                        }
                        .start()
                }
            }
            else -> Unit
        }
    }


    /**
     * Pairs with the addObserver call in init.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val lifecycle =
            LifecycleProvider.lifecycleForContext(context)
        lifecycle?.removeObserver(quantityObserver)
    }

    /**
     * Reverses show(): moves down by productTranslation, fades to 0 and scales to 0.9, then runs
     * the caller's endAction.
     */
    fun hide(durationOfCloseAnimation: Long, endAction: AnimationEndListener) {
        AdditiveAnimator.animate(this, durationOfCloseAnimation)
            .translationY(productTranslation.toFloat())
            .alpha(0f)
            .scale(0.9f)
            .addEndAction(endAction)
            .start()
    }

    /**
     * Compares ids only, so a changed quantity or name under the same id still counts as the same
     * product.
     */
    fun isSameProduct(productDetail: ProductDetail) =
        this.productDetail?.productId == productDetail.productId

    fun isSameVoucher(voucher: Voucher) =
        this.voucher?.id == voucher.id

    fun isShimmering() = state == State.SHIMMERING

    /**
     * Starts after 100 ms and runs for 400 ms on a soft spring, bringing translation, alpha and
     * scale back to their resting values.
     */
    fun show() {
        AdditiveAnimator.animate(this, 400L)
            .setStartDelay(100L)
            .setInterpolator(SpringInterpolator.extraSoftSpring())
            .translationY(0f)
            .alpha(1f)
            .scale(1f)
            .start()
    }

    fun updateCartAvailable(isCartAvailable: Boolean) {
        this.isCartAvailable = isCartAvailable
        // Cart loss only downgrades from ADD_TO_CART. Cart availability moves to ADD_TO_CART from
        // any state except VOUCHER, and rebuilds the cart layout each time. If productDetail is
        // null, nothing changes.
        when {
            state == State.ADD_TO_CART && !isCartAvailable -> transitionToState(
                State.BASE_PRODUCT
            )
            isCartAvailable && state != State.VOUCHER && productDetail != null ->
                transitionToState(State.ADD_TO_CART)
        }
    }

    /**
     * Example: the first call for product A with the cart available falls to the else branch and
     * builds ADD_TO_CART. A second call for A updates that layout in place, and a call for product
     * B rebuilds.
     */
    fun updateProductView(productDetail: ProductDetail, isCartAvailable: Boolean, labelRes: Int?) {
        this.isCartAvailable = isCartAvailable

        // A null labelRes hides the title; a non-null one also brings the title back after
        // setupVoucher hid it.
        if (labelRes != null) {
            binding.loTitleTxt.setText(labelRes)
            binding.loTitleTxt.isVisible = true
        } else {
            binding.loTitleTxt.isVisible = false
        }

        when {
            // Only a visible product view is updated in place; from SHIMMERING or VOUCHER, a
            // matching id still rebuilds.
            isSameProduct(productDetail) && isProductViewVisible() -> {
                if (state == State.ADD_TO_CART) {
                    // The layout is rebound rather than recreated, so the quantity observation
                    // from setupCartLayout stays. The new isCartAvailable is stored but not
                    // applied here; updateCartAvailable switches between the two states.
                    addToCartLayout!!.updateQuantity(productDetail.quantityInCart, true)
                    addToCartLayout!!.bindProduct(AddToCartProductLayoutData(productDetail, true, null))
                } else {
                    // Only BASE_PRODUCT lands here, in which the base layout has been built for
                    // the current product.
                    baseListItemLayout!!.updateUI(
                        productDetail.mainImage?.thumbnail,
                        placeholderResId = null,
                        productDetail.productName,
                        productDetail.unit
                    )
                }
                // Stored after the update so the cart listener handlers report this instance.
                this.productDetail = productDetail
            }
            else -> {
                // Must be set before transitionToState, which reads productDetail to build the new
                // view.
                this.productDetail = productDetail
                transitionToState(if (this.isCartAvailable) State.ADD_TO_CART else State.BASE_PRODUCT)
            }
        }
    }

    /**
     * A voucher with the same id is rebound in the existing voucher layout; any other voucher,
     * including the first, rebuilds the overlay as VOUCHER.
     */
    fun updateVoucherView(voucher: Voucher) {
        when {
            isSameVoucher(voucher) -> {
                this.voucher = voucher
                voucherItemLayout?.bindVoucher(voucher)
            }
            else -> {
                // Set first because transitionToState reads voucher to build the view.
                this.voucher = voucher
                transitionToState(State.VOUCHER)
            }
        }
    }
}
