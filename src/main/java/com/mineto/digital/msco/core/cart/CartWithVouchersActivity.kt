/*
 * Presents the cart as a RecyclerView list with an empty-state layout and a payment footer, driven
 * by LiveData from CartWithVouchersViewModel. onCreate wires the views, observes the total amount,
 * the cart evaluation and the redeemed vouchers, and registers a cart limit listener that
 * onDestroy removes again. Each evaluation result goes through processEvaluatedCartResource, which
 * picks an error, empty, loading or content state and sets the footer state and pay button action
 * to match. Adapter, footer and voucher callbacks pass user actions to the view model. The
 * activity finishes with RESULT_OK after a successful payment, or with one of its own result codes
 * when the user closes the empty cart or leaves the store.
 */
package com.mineto.digital.msco.core.cart

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.mineto.digital.msco.core.IntentProvider
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.alert.Action
import com.mineto.digital.msco.core.alert.MscoDialog
import com.mineto.digital.msco.core.cart.evaluation.CartEvaluation
import com.mineto.digital.msco.core.cart.evaluation.CartNeedsEvaluation
import com.mineto.digital.msco.core.cart.footer.CartFooterLayout
import com.mineto.digital.msco.core.cart.footer.CartFooterLayoutFactoryProvider
import com.mineto.digital.msco.core.cart.footer.CartFooterListener
import com.mineto.digital.msco.core.databinding.MscoActivityCartBinding
import com.mineto.digital.msco.core.product.ProductDetailsPresentationContext
import com.mineto.digital.msco.core.site.SiteRepository
import com.mineto.digital.msco.core.support.ui.tooltip.Tooltip
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.core.ui_datamodel.ResolutionState
import com.mineto.digital.msco.core.views.TooltipCartLimitReachedView
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherActivityResultContract
import com.mineto.digital.msco.core.voucher.VoucherLayoutListener
import com.mineto.digital.msco.core2.payment.PaymentActivityIntentResult
import com.mineto.digital.msco.core2.payment.PaymentActivityResultContract
import com.mineto.digital.msco.util.animation.CommonAnimator
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.util.TextStyleUtil
import com.mineto.digital.msco.util.util.VibrationUtils
import com.mineto.digital.msco.util.util.ViewUtils

/**
 * Open so that subclasses can supply their own adapter through createAdapter; the activity itself
 * is the listener for the cart rows, the footer and the voucher layout.
 */
open class CartWithVouchersActivity : AppCompatActivity(), CartWithVouchersListener,
        CartFooterListener, VoucherLayoutListener {

    /**
     * Backing field for the adapter getter; it stays null until the adapter is first read, which
     * onCreate does when it attaches the list.
     */
    private var mAdapter: CartAdapter? = null

    lateinit var binding: MscoActivityCartBinding
    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes of
     * this activity.
     */
    internal val viewModel: CartWithVouchersViewModel by viewModels()
    private lateinit var mFooterLayout: CartFooterLayout
    private lateinit var emptyCartLayout: EmptyCartLayout
    /**
     * Set to true at the end of every showCartLimit call, so the delayed entrance animation runs
     * only when MAX_REACHED is the first limit state ever shown.
     */
    private var mCartLimitViewAlreadyAppeared = false
    /**
     * Last error tooltip and its text; showError compares both so that the same message is not
     * stacked in a second tooltip.
     */
    private var tooltip: Tooltip? = null
    private var tooltipMessage: String? = null

    /**
     * Current evaluation held by the view model, or null when nothing has been posted yet or the
     * resource carries no value.
     */
    private val cartEvaluation: CartEvaluation?
        get() = viewModel.cartEvaluation.value?.value

    /**
     * Register a callback to be invoked when the "checkout" button was clicked and payment was successfully completed.
     */
    private val mPaymentActivityResultLauncher =
            registerForActivityResult(PaymentActivityResultContract()) { result ->
                if (result is PaymentActivityIntentResult.PaymentSuccessResult) {
                    // the user checked out successfully
                    setResult(RESULT_OK)
                    // Only a success result closes the cart; any other payment result leaves the
                    // user on this screen.
                    finish()
                }
            }

    private val startVoucherActivityForResult = registerForActivityResult(VoucherActivityResultContract()) {
        // A true result from the voucher screen re-evaluates the cart so the totals can reflect
        // voucher changes; false keeps the current evaluation.
        if (it!!) {
            viewModel.evaluateCart()
        }
    }

    // region CartWithVouchersListener

    override fun onVoucherViewClick(voucher: Voucher) {
        startActivity(
            IntentProvider.voucherDetailsIntentFactory.createIntent(
                this,
                voucher
            )
        )
    }

    override fun onActionButtonClick(voucher: Voucher) {
        // The voucher is removed by its id, and the tap is tracked with the whole voucher.
        viewModel.removeVoucher(voucher.id)
        Track.action(TrackingEvent.Action.TapRemoveVoucher(voucher))
    }

    // endregion

    // region VoucherLayoutListener

    override fun onShowVouchers() {
        // The voucher contract is launched with no input; its boolean result is handled by
        // startVoucherActivityForResult.
        startVoucherActivityForResult.launch(null)
    }

    // endregion

    // region CartFooterListener
    override fun cartFooterRequestsActivityPresentation(intent: Intent) {
        startActivity(intent)
    }

    // endregion

    val adapter: CartAdapter
        get() {
            // Created once on first access and reused afterwards, so every caller works on the
            // same adapter instance.
            if (mAdapter == null) {
                mAdapter = createAdapter()
            }
            return mAdapter!!
        }

    /**
     * Subclasses may return another CartWithVouchersAdapter. The redeemed-vouchers observer casts
     * the adapter with as?, so voucher rows are pushed only when the adapter is of that type.
     */
    open fun createAdapter(): CartWithVouchersAdapter = CartWithVouchersAdapter(this, true, this)

    /**
     * Kept in a field so that onDestroy can remove the exact instance that onCreate registered.
     */
    private val mCartLimitListener: CartRepository.CartLimitListener =
            CartRepository.CartLimitListener { cartLimit -> showCartLimit(cartLimit) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MscoActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        emptyCartLayout = EmptyCartLayoutFactoryProvider.factory.createEmptyCartLayout(this)
        // Closing the empty cart finishes with OPEN_SCANNER_RESULT, which the caller can use to
        // return to scanning.
        emptyCartLayout.cartActionButton.setOnClickListener { v -> onCloseClick() }
        binding.acEmptyLyt.addView(emptyCartLayout.view)
        mFooterLayout = CartFooterLayoutFactoryProvider.factory.createCartFooter(this)
            .also { footer ->
                footer.setListener(this)
            }
        binding.acFooterContainer.addView(mFooterLayout.view)
        setupToolbar()
        // Content is drawn behind the system bars; applyWindowInsets then moves the toolbar and
        // footer clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
        // A resource flag decides whether the status bar uses light styling over the primary
        // background.
        if (resources.getBoolean(R.bool.sc_light_status_bar_on_primary_background)) {
            ViewUtils.setLightStatusBar(binding.acRootLyt)
        } else {
            ViewUtils.clearLightStatusBar(binding.acRootLyt)
        }
        binding.acCartRv.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The custom divider drawable is applied only if the resource resolves; otherwise the
        // decoration keeps its default divider.
        ContextCompat.getDrawable(
            this,
            R.drawable.sc_drawable_cart_list_divider
        )?.let(decoration::setDrawable)
        binding.acCartRv.addItemDecoration(decoration)
        binding.acCartRv.adapter = adapter
        binding.acCartRv.stateListAnimator = null

        // Null totals are ignored inside showTotalAmountToPay, so the pay button keeps its last
        // amount until a real value arrives.
        viewModel.totalAmountToPay.observe(this) { costInCents ->
            showTotalAmountToPay(costInCents)
        }
        // Cart limit changes update the toolbar subtitle. The listener is registered here and
        // removed in onDestroy.
        CartRepositoryProvider.repository.addCartLimitListener(mCartLimitListener)

        // Every posted evaluation, whether loading, success or error, is rendered through
        // processEvaluatedCartResource.
        viewModel.cartEvaluation.observe(this) { cartEvaluationResource ->
            processEvaluatedCartResource(cartEvaluationResource!!)
        }
        // Back simply finishes the activity, the same as the toolbar up button in
        // onSupportNavigateUp.
        onBackPressedDispatcher.addCallback(this, true) { finish() }

        // Only SUCCESS updates the voucher rows, with a null value treated as an empty list;
        // loading and error states leave the previous rows in place.
        viewModel.redeemedVouchers.observe(this) { vouchersResource ->
            if (vouchersResource?.status==ResourceStatus.SUCCESS) {
                (adapter as? CartWithVouchersAdapter)?.setVoucherItems(vouchersResource.value ?: listOf())
            }
        }
    }

    /**
     * Example: a 24 px status bar and a 48 px navigation bar give the toolbar a top margin of 24
     * and the footer a bottom padding of 48. The insets are returned unconsumed, so child views
     * still receive them.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        (binding.acToolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            systemBars.top

        binding.acFooterContainer.setPadding(
            0,
            0,
            0,
            systemBars.bottom
        )

        return insets
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onIncreaseQuantity(cartItem: CartItem) {
        viewModel.increaseQuantityInCart(cartItem, false)
    }

    override fun onDecreaseQuantity(cartItem: CartItem) {
        // Decreasing at quantity 1 is treated as a removal and must be confirmed; only the
        // destructive dialog action calls decreaseQuantityInCart, and Cancel leaves the item
        // unchanged.
        if (cartItem.quantityInCart == 1) {
            // Ask the user if the item should be removed from the cart.
            val dialog = MscoDialog(this).also {
                it.setTitle(R.string.sc_cart_remove_product_message)
                it.actions.add(Action.Cancel(getString(R.string.sc_cart_keep)))
                it.actions.add(Action.Destructive(getString(R.string.sc_cart_remove), true,
                    action = {
                        viewModel.decreaseQuantityInCart(cartItem)
                    }
                ))
            }.show()
        } else {
            viewModel.decreaseQuantityInCart(cartItem)
        }
    }

    override fun onRemoveCartItem(cartItem: CartItem) {
        viewModel.removeFromCart(cartItem)
    }

    override fun onItemClick(cartItem: CartItem) {
        // Items whose resolution failed never open details; the factory can also refuse the CART
        // context or return a null intent, and in both cases nothing starts.
        if (cartItem.resolutionState != ResolutionState.ERROR) {
            if (IntentProvider.productIntentFactory.allowProductDetailsPresentation(ProductDetailsPresentationContext.CART)) {
                IntentProvider.productIntentFactory
                    .createIntent(
                        this,
                        cartItem.productId,
                        cartItem.source,
                        ProductDetailsPresentationContext.CART,
                        cartItem.scannedCode
                    )?.also {
                        startActivity(it)
                    }
            }
        }
    }

    override fun onResume() {
        // Every row is rebound on each resume, before the superclass call.
        adapter.notifyDataSetChanged()
        super.onResume()

        // The screen view is tracked only when the fragment manager holds no fragments.
        if (supportFragmentManager.fragments.isEmpty()) {
            Track.screenView(TrackingEvent.ScreenView.Cart)
        }
    }

    override fun onDestroy() {
        // Removes the listener added in onCreate; otherwise the repository would keep calling
        // showCartLimit on a destroyed activity.
        CartRepositoryProvider.repository.removeCartLimitListener(mCartLimitListener)
        super.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.acCartRv.adapter = null
    }

    /**
     * The checks run in a fixed order: ERROR, then UNDETERMINED, then LOADING that needs a
     * spinner, then everything else, which covers SUCCESS and LOADING that already has a usable
     * evaluation. Any tooltip left from the previous state is hidden first. The title shows
     * totalQuantity, or 0 when the resource has no value, and a missing value is replaced by a
     * default CartEvaluation.
     */
    fun processEvaluatedCartResource(cartEvaluationResource: Resource<CartEvaluation>) {
        Tooltip.hidePreviousIfExists(this)
        updateTitleLabel(cartEvaluationResource.value?.totalQuantity ?: 0)
        val cartEvaluation = cartEvaluationResource.value ?: CartEvaluation()
        if (cartEvaluationResource.status == ResourceStatus.ERROR) {
            showContent()
            // We have an error. If the store was left, handle that state.
            cartEvaluationResource.error?.also { cartError ->
                if (cartError.type == ResourceError.Type.LEFT_STORE_SITE_DETECTION_POSSIBLE
                    || cartError.type == ResourceError.Type.LEFT_STORE_SITE_DETECTION_NOT_POSSIBLE) {
                    // Left-store errors take over the footer and return early, so neither the
                    // retry button nor the item list is updated for them.
                    handleNoSiteDetectedState(cartError, cartError.type == ResourceError.Type.LEFT_STORE_SITE_DETECTION_POSSIBLE)
                    return
                }
            }

            // Retry evaluation button
            updatePayButtonAction(R.string.sc_cart_retry_evaluation) { v ->
                evaluateCartOnClick()
            }
            // Use retrieved cart to show list of items
            adapter.setEvaluatedCartItems(cartEvaluation.evaluationItems, true)
            // Try to show a nice message to the user.
            when (cartEvaluationResource.error?.type) {
                // Invalid store errors show the message carried by the error itself rather than a
                // local string.
                ResourceError.Type.INVALID_STORE -> // The active store is invalid.
                    showError(cartEvaluationResource.error!!.getMessage())
                ResourceError.Type.CONNECTION -> // We don't have network at the moment.
                    showError(getString(R.string.sc_cart_offline_info_message))
                ResourceError.Type.PRODUCT_NOT_FOUND -> // We got an error when evaluating the cart with an unknown product code.
                    showError(getString(R.string.sc_cart_unknown_info_message))
                else -> // Some other error. Hopefully we have a message, or will show a generic error message.
                    showError(
                        cartEvaluationResource.error?.getMessage(getString(R.string.sc_cart_error_message))
                            ?: getString(R.string.sc_cart_error_message))
            }
        } else if (cartEvaluationResource.status == ResourceStatus.UNDETERMINED) {
            // An undetermined cart shows the empty state at once, without the fade animation.
            showEmpty(false)
        } else if (needsToShowLoadingState(cartEvaluationResource)) {
            // While loading, the list still shows the items carried in the resource, and the
            // footer shows its loading state.
            showLoading()
            adapter.setEvaluatedCartItems(cartEvaluation.evaluationItems, true)
            if (cartEvaluation.evaluationItems.isEmpty()) {
                showEmpty(adapter.itemCount > 0)
            }
        } else {
            // If the cart is empty and it was not empty before, animate it fading out.
            if (cartEvaluation.evaluationItems.isEmpty()) {
                // The adapter still holds the previous rows at this point, so the empty state
                // fades in only if rows were on screen before.
                showEmpty(adapter.itemCount > 0)
            } else {
                showContent()
                // A cart that still needs evaluation cannot be paid: the footer goes to Error and
                // the pay button becomes a retry.
                if (cartEvaluation.state is CartNeedsEvaluation) {
                    // Disable payment
                    mFooterLayout.setState(CartFooterLayout.State.Error)
                    // Retry evaluation button
                    updatePayButtonAction(R.string.sc_cart_retry_evaluation) { retryEvaluationOnClick() }
                } else {
                    mFooterLayout.setState(CartFooterLayout.State.ReadyForPayment(cartEvaluation))
                }
                // Use retrieved cart state to show list of updated items
                adapter.setEvaluatedCartItems(cartEvaluation.evaluationItems, true, cartEvaluation.totalCustomerLoyalty)
            }
        }
    }

    /**
     * Whether a loading state needs to be shown for the given cart evaluation.
     *
     * @param cartEvaluationResource the cart evaluation resource
     * @return `true` in case a loading state needs to be shown, otherwise false
     */
    fun needsToShowLoadingState(cartEvaluationResource: Resource<CartEvaluation>): Boolean {
        // Examples: LOADING with a null value gives true; LOADING whose value is in
        // CartNeedsEvaluation gives true; LOADING with any other state gives false and is rendered
        // like a result; every other status gives false.
        return when {
            cartEvaluationResource.status != ResourceStatus.LOADING -> false
            cartEvaluationResource.value == null -> true
            cartEvaluationResource.value!!.state is CartNeedsEvaluation -> true
            else -> false
        }
    }

    fun setupToolbar() {
        setSupportActionBar(binding.acToolbar)
    }

    fun showContent() {
        // The empty-layout button is disabled while that layout is hidden, so it cannot close the
        // activity.
        emptyCartLayout.cartActionButton.isEnabled = false

        CommonAnimator()
                .hideViews(binding.acEmptyLyt)
                .showViews(
                        binding.acFooterContainer, binding.acCartRv
                )
                .start()
    }

    /**
     * Show the cart as an empty cart illustration
     *
     * @param hadItemsBefore Whether we had items before the empty cart state should be animated
     */
    fun showEmpty(hadItemsBefore: Boolean) {
        // Returns early if the empty state is already visible, so a second empty evaluation does
        // not restart the fade.
        if (binding.acEmptyLyt.visibility == View.VISIBLE) {
            return
        }
        binding.acEmptyLyt.visibility = View.VISIBLE
        // Start values for the entrance: fully transparent and shifted down by the dimension,
        // which the animator then brings into place.
        binding.acEmptyLyt.alpha = 0f
        binding.acEmptyLyt.translationY =
            resources.getDimensionPixelSize(R.dimen.sc_cart_empty_vertical_translation)
                .toFloat()
        emptyCartLayout.cartActionButton.isEnabled = true

        // Passes 300 to the animator when rows were on screen before and 0 otherwise; the list
        // fades to transparent and the footer is hidden.
        CommonAnimator(if (hadItemsBefore) 300 else 0)
            .targets(binding.acCartRv).alpha(0f)
            .hideViews(true, binding.acFooterContainer)
            .showViews(binding.acEmptyLyt)
            .start()
    }

    fun showError(message: String) {
        // The footer goes to Error even when the tooltip below is skipped as a duplicate.
        mFooterLayout.setState(CartFooterLayout.State.Error)

        // Example: two consecutive CONNECTION errors produce a single offline tooltip as long as
        // the first one is still shown.
        if (tooltip?.isShown() == true && tooltipMessage == message) {
            return
        }

        tooltip = Tooltip.Builder(this)
            .anchorView(mFooterLayout.payButton)
            .text(message)
            .color(Tooltip.Color.PROMINENT)
            .showDuration(-1)
            .touchDismissalMode(Tooltip.TouchDismissalMode.ALL_TOUCHES)
            .build().also { tooltip ->
                tooltipMessage = message
                tooltip.show()
            }
    }

    fun showLoading() {
        mFooterLayout.setState(CartFooterLayout.State.Loading)
        // Besides the footer state, the pay button shows its own loading indicator and the
        // empty-layout button is disabled.
        mFooterLayout.payButton.setLoading()
        emptyCartLayout.cartActionButton.isEnabled = false
    }

    private fun showTotalAmountToPay(costInCents: Double?) {
        if (costInCents == null) {
            return
        }
        // The pay button shows the amount, and tapping it launches the payment screen, whose
        // success result finishes this activity.
        mFooterLayout.payButton.showTotalAmountToPay(costInCents) {
            mPaymentActivityResultLauncher.launch(Unit)
        }
    }

    fun updatePayButtonAction(@StringRes text: Int, listener: View.OnClickListener) {
        // The footer is shown again because showEmpty may have hidden it before an error or retry
        // state arrives.
        mFooterLayout.payButton.updatePayButtonAction(text, listener)
        CommonAnimator()
            .showViews(binding.acFooterContainer)
            .start()
    }

    fun updateTitleLabel(numberOfItems: Int) {
        // Example: 3 items format sc_cart_title with 3; 0 items use the separate empty title.
        binding.acTitleTxt.text = if (numberOfItems == 0) getString(R.string.sc_cart_title_empty) else getString(R.string.sc_cart_title, numberOfItems)
    }

    private fun showCartLimit(limit: CartLimit) {
        val additionalTouchPadding: Int =
                resources.getDimensionPixelSize(R.dimen.sc_additional_touch_padding)
        // MAX_REACHED uses bold error styling and the reached tooltip; ALMOST_REACHED formats the
        // quantity and limit, for example 18 and 20, into the subtitle; any other state hides the
        // subtitle row.
        when (limit.cartLimitState) {
            CartLimit.CartLimitState.MAX_REACHED -> {
                val textColor = ContextCompat.getColor(this, R.color.sc_error_gradient_top)
                binding.acSubtitleTxt.setText(R.string.sc_cart_limit_max_reached)
                binding.acSubtitleTxt.setTextColor(textColor)
                binding.acSubtitleTxt.typeface = ResourcesCompat.getFont(this, R.font.sc_font_bold)
                binding.acInfoTxt.setBackgroundResource(R.drawable.sc_drawable_oval_stroke_limit_reached)
                binding.acInfoTxt.setTextColor(textColor)
                binding.acInfoTxt.setOnClickListener { showCartLimitReachedTooltip(limit) }
                // The small info badge gets its touch area enlarged by the padding dimension.
                ViewUtils.expandTouchArea(binding.acSubtitleLyt, binding.acInfoTxt, additionalTouchPadding)
                binding.acSubtitleLyt.visibility = View.VISIBLE

                // if the view is showing up for the first time, animate it
                if (!mCartLimitViewAlreadyAppeared) {
                    // The shake animation waits 1000 ms before it starts.
                    Handler().postDelayed({ animateCartLimitView() }, 1000)
                }
            }
            CartLimit.CartLimitState.ALMOST_REACHED -> {
                val textColor = ContextCompat.getColor(this, R.color.sc_toolbar_subtitle_text)
                binding.acSubtitleTxt.setTextColor(textColor)
                binding.acSubtitleTxt.typeface = ResourcesCompat.getFont(this, R.font.sc_font_regular)
                binding.acSubtitleTxt.text = getString(R.string.sc_cart_limit_almost_reached, limit.cartQuantity, limit.cartLimit)
                binding.acInfoTxt.setBackgroundResource(R.drawable.sc_drawable_oval_stroke_limit_almost_reached)
                binding.acInfoTxt.setTextColor(textColor)
                binding.acInfoTxt.setOnClickListener { showCartLimitInfoTooltip(limit) }
                ViewUtils.expandTouchArea(binding.acSubtitleLyt, binding.acInfoTxt, additionalTouchPadding)
                binding.acSubtitleLyt.visibility = View.VISIBLE
            }
            else -> binding.acSubtitleLyt.visibility = View.GONE
        }
        mCartLimitViewAlreadyAppeared = true
    }

    private fun showCartLimitReachedTooltip(cartLimit: CartLimit) {
        val contentView = TooltipCartLimitReachedView(this)
        // The tooltip content shows the numeric cart limit.
        contentView.setCartLimit(cartLimit.cartLimit)

        Tooltip.Builder(this)
                .anchorView(binding.acInfoTxt)
                .color(Tooltip.Color.PROMINENT)
                .position(Tooltip.Position.BELOW)
                .showDuration(-1)
                .touchDismissalMode(Tooltip.TouchDismissalMode.ALL_TOUCHES)
                .contentView(contentView).build().show()
    }

    private fun animateCartLimitView() {
        // The subtitle row is shown over 200 ms and then shaken to draw attention.
        CommonAnimator()
                .setDuration(200)
                .showViews(binding.acSubtitleLyt)
                .emphasisShake(binding.acSubtitleLyt)
                .start()
    }

    private fun showCartLimitInfoTooltip(cartLimit: CartLimit) {
        // The bold part is formatted with the limit and inserted into the message, and
        // makeSectionsBold later bolds that same substring.
        val boldPart = resources.getString(R.string.sc_cart_limit_info_bold_part, cartLimit.cartLimit)
        val args = arrayOfNulls<Any>(1)
        args[0] = boldPart
        val message = resources.getString(R.string.sc_cart_limit_info_message, *args)
        val format = arrayOfNulls<String>(1)
        format[0] = boldPart
        Tooltip.Builder(this)
                .anchorView(binding.acInfoTxt)
                .color(Tooltip.Color.WHITE)
                .position(Tooltip.Position.BELOW)
                .showDuration(-1)
                .touchDismissalMode(Tooltip.TouchDismissalMode.ALL_TOUCHES)
                .text(TextStyleUtil.makeSectionsBold(message, *format.requireNoNulls())).build().show()
    }

    private fun evaluateCartOnClick() {
        viewModel.evaluateCart()
    }

    private fun retryEvaluationOnClick() {
        viewModel.evaluateCart()
    }

    private fun onLeaveStoreClick() {
        // This result code tells the caller that it must handle leaving the detected store itself.
        setResult(CART_ACTIVITY_CANNOT_HANDLE_EXIT_DETECTED_STORE_EVENT)
        finish()
    }

    private fun onCloseClick() {
        setResult(OPEN_SCANNER_RESULT)
        finish()
    }

    /**
     * The error message, a shake of the pay button and an error vibration come first. When leaving
     * can still be detected, the button starts site detection; otherwise it finishes with the
     * leave-store result code.
     */
    fun handleNoSiteDetectedState(error: ResourceError, canLeaveStore: Boolean) {
        showError(error.getMessage())
        CommonAnimator().failureShake(mFooterLayout.payButton).start()
        VibrationUtils.errorVibrate(this)
        if (canLeaveStore) {
            updatePayButtonAction(R.string.sc_error_lost_store_action) {
                // Site detection gets this activity through an ActivityProvider object.
                viewModel.doSiteDetection(object : SiteRepository.ActivityProvider {
                    override fun getActivity(): FragmentActivity = this@CartWithVouchersActivity
                })
            }
        } else {
            updatePayButtonAction(R.string.sc_error_left_store_action) {
                onLeaveStoreClick()
            }
        }
    }

    /**
     * Both result codes are offset from RESULT_FIRST_USER, so they cannot clash with RESULT_OK or
     * RESULT_CANCELED.
     */
    companion object {
        // Result codes set when finishing this activity.
        const val OPEN_SCANNER_RESULT: Int = RESULT_FIRST_USER + 1

        const val CART_ACTIVITY_CANNOT_HANDLE_EXIT_DETECTED_STORE_EVENT: Int = RESULT_FIRST_USER + 2
    }
}
