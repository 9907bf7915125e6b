/*
 * A bottom-sheet style overlay that asks for a numeric amount, such as weight, area or length,
 * before a product is added to the cart. setProductDetails must be called first: it stores the
 * product whose add-to-cart info every validation and hint reads. show slides the content in, and
 * the input watcher writes value and valueText as the user types. The add button checks the limits
 * and passes the value to the listener. showResolution then drives the loading, error or success
 * state, and the success animation ends by removing the view and calling onSuccessShown. hide,
 * with its completion callback, is the cancel path.
 */
package com.mineto.digital.msco.core.search.no_barcode.special_input

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import com.bumptech.glide.Glide
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutAddToCartActionBinding
import com.mineto.digital.msco.core.networking.product.AddToCartAction
import com.mineto.digital.msco.core.networking.product.AddToCartActionInfo
import com.mineto.digital.msco.core.networking.product.ProductRestResponse
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.style.MscoLottieAnimation
import com.mineto.digital.msco.core.style.setMscoAnimation
import com.mineto.digital.msco.core.style.StylesheetProvider
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core.support.ui.tooltip.Tooltip
import com.mineto.digital.msco.core.tracking.Track
import com.mineto.digital.msco.core.tracking.TrackingEvent
import com.mineto.digital.msco.util.animation.interpolator.SpringInterpolator
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage
import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceStatus
import com.mineto.digital.msco.util.util.SoundPlayer
import com.mineto.digital.msco.util.util.ViewUtils

/**
 * Added to a parent ViewGroup by its caller, and it removes itself from that parent when it
 * finishes.
 */
internal class AddToCartActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var addToCartActionListener: AddToCartActionListener? = null
    internal val binding: MscoLayoutAddToCartActionBinding =
        MscoLayoutAddToCartActionBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )

    /**
     * Set only by setProductDetails, and only when the product has an add-to-cart action.
     */
    internal var product: ProductDetail? = null

    private val lightStatusBar by lazy {
        resources.getBoolean(R.bool.sc_light_status_bar_on_neutral_background)
    }

    private val inputWatcher: AddToCartActionInputWatcher

    /**
     * Throws if read before setProductDetails has stored a product with an action.
     */
    internal val info: AddToCartActionInfo
        get() = product!!.addToCartAction!!.info

    /**
     * The content's measured height from show; the success animation moves the content to half
     * this offset.
     */
    private var transitionY: Int = 0
    /**
     * Once set, hide does nothing, so a close tap cannot cut into the success animation.
     */
    private var isAnimatingSuccess = false

    /**
     * The value as an integer, kept in step by the input watcher; the formatter converts it using
     * info's decimal digits.
     */
    internal var value: Int = 0
    internal var valueText: String = ""
    /**
     * Placeholder such as "0.000 kg", built by updateHint and trimmed by the watcher as digits are
     * typed.
     */
    internal var hint: String = ""

    /**
     * The button's own checks on the last accepted value; the watcher's enabled state also
     * requires a nonzero value.
     */
    private val onAddToCartClickListener = OnClickListener {
        if (product?.addToCartAction == null) return@OnClickListener

        if (value < info.minValue) {
            // A minValue of 0 means any value below it can only be invalid input, not "too low".
            if (info.minValue != 0) {
                val minValueText = AddToCartActionInputFormatter.convertValueToInput(
                    info.minValue,
                    info.digitsBeforeDecimalPoint,
                    info.digitsAfterDecimalPoint
                )
                showInputError(
                    resources.getString(
                        R.string.sc_weight_input_error_too_low,
                        "$minValueText ${info.humanReadableUnit}"
                    )
                )
            } else {
                showInputError(
                    resources.getString(R.string.sc_weight_input_error_invalid_input)
                )
            }
            return@OnClickListener
        }

        if (value > info.maxValue) {
            showInputError(
                resources.getString(R.string.sc_fractional_quantity_amount_too_large)
            )
            return@OnClickListener
        }

        // Loading starts before the listener is told, and only showResolution with ERROR turns it
        // off again.
        setLoading(true)
        addToCartActionListener?.onConfirmInput(value)
    }

    /**
     * The input watcher is registered here, so every text change goes through
     * AddToCartActionInputWatcher.
     */
    init {
        elevation = 10f

        binding.latcaiImg.setMscoImage(MscoImage.WEIGHT_INPUT)
        binding.latcaiSuccessImg.setMscoImage(MscoImage.CHECKMARK_LIGHT)
        binding.latcaiCloseImg.setMscoImage(MscoImage.CLOSE_ROUND_BACKGROUND)

        binding.latcaiCloseImg.setOnClickListener {
            onCloseClicked(
                binding.latcaiCloseImg
            )
        }

        binding.latcaiHintTxt.setOnClickListener { focusValueFieldOnClick() }
        binding.latcaiValueLyt.setOnClickListener { focusValueFieldOnLabelClick() }

        inputWatcher = AddToCartActionInputWatcher(this)
        binding.latcaiValueEdt.addTextChangedListener(inputWatcher)

        binding.latcaiAddToCartBtn.setIcon(MscoImage.CART_BUTTON)
        binding.latcaiAddToCartBtn.setText(R.string.sc_scan_choose_product_add_to_cart_button)
        // Stays disabled until the watcher accepts a value inside the limits.
        binding.latcaiAddToCartBtn.isEnabled = false
        binding.latcaiAddToCartBtn.setOnClickListener(onAddToCartClickListener)
        binding.latcaiAddToCartBtn.applyButtonStyle(
            StylesheetProvider.stylesheet.paymentButtonStyle
        )

        SoundPlayer.instance.play(SoundPlayer.SoundFile.HINT_SOUND)
    }

    private fun focusValueFieldOnClick() {
        showKeyboard(binding.latcaiValueEdt)
    }

    private fun focusValueFieldOnLabelClick() {
        showKeyboard(binding.latcaiValueEdt)
    }

    /**
     * Disabling the image stops a second tap from starting another hide; onCancel runs only after
     * the hide animation ends.
     */
    private fun onCloseClicked(closeImg: AppCompatImageView) {
        closeImg.isEnabled = false
        hide {
            addToCartActionListener?.onCancel()
        }
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * The soft keyboard is requested only if the field actually takes focus.
     */
    private fun showKeyboard(forInput: View) {
        if (forInput.requestFocus()) {
            val inputManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(forInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.latcaiAddToCartBtn.setLoading(loading)
    }

    private fun showInputScreen() {
        showKeyboard(binding.latcaiValueEdt)
        product?.let {
            Track.screenView(TrackingEvent.ScreenView.AddToCartActionInput(it))
        }
    }

    /**
     * Shown only when the context is an Activity; otherwise the error is dropped silently.
     */
    internal fun showInputError(error: String) {
        val activity = context as? Activity
        activity?.run {
            Tooltip.Builder(this)
                .anchorView(binding.latcaiValueLyt)
                .color(Tooltip.Color.PROMINENT)
                .text(error)
                .build()
                .show()
        }
    }

    /**
     * Content slides down by its own height and fades over 450 ms, while the background fades over
     * 300 ms. The view is then removed and completion runs.
     */
    fun hide(completion: () -> Unit) {
        if (isAnimatingSuccess) return

        if (lightStatusBar) {
            ViewUtils.clearLightStatusBar(this)
        }

        AdditiveAnimator(450L)
            .target(binding.latcaiContentLyt)
            .translationY(binding.latcaiContentLyt.height.toFloat())
            .alpha(0f)
            .target(binding.latcaiBgdProtectionView)
            .switchDuration(300L)
            .alpha(0f)
            .addEndAction { removeViewAndComplete(completion) }
            .start()
    }

    /**
     * Removal comes before completion, so the callback sees the view already detached.
     */
    private fun removeViewAndComplete(completion: () -> Unit) {
        (parent as? ViewGroup)?.removeView(this)
        completion()
    }

    /**
     * Ends the success animation: the view detaches itself, then the listener gets the product id.
     */
    private fun notifySuccessShown(response: ProductRestResponse) {
        (parent as? ViewGroup)?.removeView(this)
        addToCartActionListener?.onSuccessShown(response.productId)
    }

    /**
     * Without an add-to-cart action nothing changes, and product keeps its previous value.
     */
    fun setProductDetails(productDetail: ProductDetail) {
        val addToCartAction = productDetail.addToCartAction ?: return
        this.product = productDetail
        binding.latcaiProductDetailsLyt.updateUI(
            productDetail.mainImage?.thumbnail,
            null,
            productDetail.productName,
            productDetail.pricePerUnit
        )

        // Weight, area and length each use their own strings and animation; weight alone uses the
        // monospace font. Any other action takes its title and image from the info's fallback
        // fields.
        when (addToCartAction) {
            is AddToCartAction.WeightInput -> {
                binding.latcaiTitleTxt.setText(context.getString(R.string.sc_weight_input_title))
                binding.latcaiDescriptionTxt.setText(context.getString(R.string.sc_weight_input_description))

                binding.latcaiImg.isInvisible = true
                binding.latcaiAnim.setMscoAnimation(MscoLottieAnimation.WEIGHT_INPUT)
                binding.latcaiAnim.isVisible = true

                val typeface2 =
                    ResourcesCompat.getFont(context, R.font.sc_font_monospace)
                binding.latcaiHintTxt.setTypeface(typeface2)
                binding.latcaiValueEdt.typeface = typeface2
            }
            is AddToCartAction.AreaInput -> {
                binding.latcaiTitleTxt.setText(context.getString(R.string.sc_area_input_title))
                binding.latcaiDescriptionTxt.setText(context.getString(R.string.sc_area_input_description))

                binding.latcaiImg.isInvisible = true
                binding.latcaiAnim.setMscoAnimation(MscoLottieAnimation.AREA_INPUT)
                binding.latcaiAnim.isVisible = true

                val typeface2 = ResourcesCompat.getFont(context, R.font.sc_font_regular)
                binding.latcaiHintTxt.setTypeface(typeface2)
                binding.latcaiValueEdt.typeface = typeface2
            }
            is AddToCartAction.LengthInput -> {
                binding.latcaiTitleTxt.setText(context.getString(R.string.sc_length_input_title))
                binding.latcaiDescriptionTxt.setText(context.getString(R.string.sc_length_input_description))

                binding.latcaiImg.isInvisible = true
                binding.latcaiAnim.setMscoAnimation(MscoLottieAnimation.LENGTH_INPUT)
                binding.latcaiAnim.isVisible = true

                val typeface2 = ResourcesCompat.getFont(context, R.font.sc_font_regular)
                binding.latcaiHintTxt.setTypeface(typeface2)
                binding.latcaiValueEdt.typeface = typeface2
            }
            else -> {
                binding.latcaiTitleTxt.text = addToCartAction.info.fallbackTitle
                binding.latcaiDescriptionTxt.text = ""

                // The decoded bytes are loaded into the static image, which replaces the hidden
                // animation.
                val dataUrl =
                    Base64.decode(addToCartAction.info.base64EncodedFallbackImage, Base64.DEFAULT)
                Glide.with(context)
                    .load(dataUrl)
                    .into(binding.latcaiImg)

                binding.latcaiImg.isVisible = true
                binding.latcaiAnim.isInvisible = true

                val typeface2 = ResourcesCompat.getFont(context, R.font.sc_font_regular)
                binding.latcaiHintTxt.setTypeface(typeface2)
                binding.latcaiValueEdt.typeface = typeface2
            }
        }

        // Must run after product is set, because updateHint reads info.
        updateHint()
    }

    /**
     * Builds "0", then a point and one zero per decimal digit, then the unit. With 3 decimal
     * digits and unit "kg" this gives "0.000 kg"; with 0 digits it gives "0 kg".
     */
    private fun updateHint() {
        val b = StringBuilder()
        b.append("0")
        if (info.digitsAfterDecimalPoint != 0) {
            b.append(".")
            for (i in 0 until info.digitsAfterDecimalPoint) {
                b.append("0")
            }
        }
        b.append(" ")
        b.append(info.humanReadableUnit)
        hint = b.toString()
        binding.latcaiHintTxt.text = hint
    }

    /**
     * Reads measuredWidth, so it expects this view to be measured already.
     */
    fun show() {
        if (lightStatusBar) {
            ViewUtils.setLightStatusBar(this)
        }
        // Width is forced to this view's width, and a height spec of 0 (unspecified) gives the
        // content its natural height for the slide-in offset.
        binding.latcaiContentLyt.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth,
                MeasureSpec.EXACTLY
            ), 0
        )
        transitionY = binding.latcaiContentLyt.measuredHeight
        binding.latcaiContentLyt.alpha = 0f
        binding.latcaiContentLyt.translationY = transitionY.toFloat()

        // Over 250 ms the content rises from that offset and fades in, and the background fades to
        // 0.7. After that the keyboard opens and a screen view is tracked.
        AdditiveAnimator(250L)
            .target(binding.latcaiContentLyt)
            .translationY(0f)
            .alpha(1f)
            .target(binding.latcaiBgdProtectionView)
            .switchToDefaultInterpolator()
            .alpha(0.7f)
            .addEndAction { showInputScreen() }
            .start()
    }

    private fun hideContentLayout() {
        binding.latcaiContentLyt.isVisible = false
    }

    /**
     * A null response is ignored and leaves the button in its loading state.
     */
    private fun showSuccess(response: ProductRestResponse?) {
        response ?: return
        isAnimatingSuccess = true
        binding.latcaiSuccessDetailsLyt.setImage(response.toProductDetail().mainImage?.thumbnail)
        binding.latcaiSuccessDetailsLyt.setTitle(response.productName)
        binding.latcaiSuccessDetailsLyt.setSubtitle(
            PriceFormatter.formatPricesAndStyle(
                response.price ?: 0.0,
                0.0,
                true
            )
        )

        hideKeyboard()
        if (lightStatusBar) {
            ViewUtils.clearLightStatusBar(this)
        }

        SoundPlayer.instance.play(SoundPlayer.SoundFile.SUCCESS_SOUND)

        // The short delay gives the keyboard hide a head start before the animation begins.
        Handler(Looper.getMainLooper()).postDelayed({ animateSuccess(response) }, 50L)
    }

    /**
     * The content drops to half its offset, fades out and is hidden. After 200 ms the success card
     * springs in, and its checkmark pulses to 1.2 and back. About 2.5 s later the background
     * fades, the card grows to 1.05 and then shrinks to nothing, and notifySuccessShown detaches
     * the view.
     */
    private fun animateSuccess(response: ProductRestResponse) {

        binding.latcaiSuccessLyt.isVisible = true

        AdditiveAnimator(350L)
            .target(binding.latcaiContentLyt)
            .translationY(transitionY.toFloat() / 2)
            .alpha(0f)
            .addEndAction { hideContentLayout() }
            .thenWithDelay(200L)
            .target(binding.latcaiSuccessLyt)
            .setDuration(500L)
            .setInterpolator(SpringInterpolator.softSpring())
            .translationY(0f)
            .scale(1f)
            .alpha(1f)
            .thenWithDelay(50L)
            .switchToDefaultInterpolator()
            .setDuration(350L)
            .target(binding.latcaiSuccessImg)
            .scale(1.2f)
            .then()
            .target(binding.latcaiSuccessImg)
            .scale(1f)
            .thenWithDelay(2500L)
            .setDuration(300L)
            .target(binding.latcaiBgdProtectionView)
            .alpha(0f)
            .target(binding.latcaiSuccessLyt)
            .switchDuration(150L)
            .scale(1.05f)
            .then()
            .setDuration(350L)
            .scale(0f)
            .alpha(0f)
            .addEndAction { notifySuccessShown(response) }
            .start()
    }

    /**
     * Maps the add-to-cart request state onto the UI; statuses other than these three are ignored.
     */
    fun showResolution(product: Resource<ProductRestResponse>) {
        when (product.status) {
            ResourceStatus.LOADING -> {
                setLoading(true)
            }
            ResourceStatus.SUCCESS -> {
                showSuccess(product.value)
            }
            // The error tooltip points at the button rather than the input field, and loading is
            // cleared even when there is no message.
            ResourceStatus.ERROR -> {
                product.error?.getMessage()?.let {
                    val activity = context as? Activity
                    activity?.run {
                        Tooltip.Builder(this)
                            .anchorView(binding.latcaiAddToCartBtn)
                            .color(Tooltip.Color.PROMINENT)
                            .text(it)
                            .build()
                            .show()
                    }
                }
                setLoading(false)
            }
            else -> {}
        }
    }

    /**
     * Callbacks from this view: onCancel after the close animation, onConfirmInput with the
     * checked value, and onSuccessShown once the success animation has finished and the view has
     * been removed.
     */
    interface AddToCartActionListener {
        fun onCancel()
        fun onConfirmInput(value: Int)
        fun onSuccessShown(productId: String)
    }
}
