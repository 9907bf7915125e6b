/*
 * A shopping-cart quantity control that shows a lone add button while the quantity is zero and a
 * minus-or-remove button, an animated count and a plus button once it is positive. Setup calls,
 * setQuantity and every private property setter end in handleQuantityControlsVisibility, which
 * picks the collapsed or expanded layout; both layouts restyle through applyStyle and then animate
 * scale, alpha and colour. Taps, and the quick-count helper, go through onPlusClick, onMinusClick
 * and onRemoveClick. These check the quantity limits, may change the local count, vibrate and then
 * notify quantityButtonListener. A remove tap and a plus tap on an add-to-cart-action product
 * leave the count unchanged until setQuantity is called again.
 */
package com.mineto.digital.msco.core.views.quantity

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartLimit
import com.mineto.digital.msco.core.databinding.MscoLayoutCartQuantityBinding
import com.mineto.digital.msco.core.networking.product.AddToCartAction
import com.mineto.digital.msco.core.style.StylesheetProvider
import com.mineto.digital.msco.core.support.ui.tooltip.Tooltip
import com.mineto.digital.msco.core.ui_datamodel.UIProductWithQuantity
import com.mineto.digital.msco.core.views.TooltipCartLimitReachedView
import com.mineto.digital.msco.core.views.quantity.QuantityTextSwitcher.QuantityAnimation
import com.mineto.digital.msco.util.animation.CommonAnimator
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.MscoImageProvider
import com.mineto.digital.msco.util.image.setMscoImage
import com.mineto.digital.msco.util.util.cornerRadiusProperty
import com.mineto.digital.msco.util.util.VibrationUtils
import com.mineto.digital.msco.util.view.ButtonStyle
import androidx.core.content.ContextCompat as ColorCompat
import at.wirecube.additiveanimations.helper.ColorEvaluator
import at.wirecube.additiveanimations.helper.FloatProperty
import at.wirecube.additiveanimations.helper.LambdaFloatProperty
import androidx.core.content.res.ResourcesCompat as FontCompat
import androidx.core.widget.ImageViewCompat as ImageTintCompat
/**
 * Acts as its own CartQuantityLayout: getView returns this instance, and the cart limit and
 * quantity arrive through the overridden setters.
 */
class QuantityButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), CartQuantityLayout {

    /**
     * Notified only after a tap passes its checks; onIncreaseClick also fires for
     * add-to-cart-action products whose local count is not changed.
     */
    var quantityButtonListener: QuantityButtonListener? = null

    // --- Setup ---

    /**
     * This method sets up the quantity button.
     * @param maxQuantity Maximum allowed quantity.
     * @param canManuallyIncrease Whether or not users are manually allowed to increase the quantity.
     * @param quantity Initially set quantity.
     * @param removeLastPieceMode [RemoveLastPieceMode.DECREASE] or [RemoveLastPieceMode.REMOVE]
     */
    fun setup(
            maxQuantity: Int,
            canManuallyIncrease: Boolean,
            quantity: Int,
            removeLastPieceMode: RemoveLastPieceMode?) {
        // Each of these private setters re-lays out the controls without animation. setQuantity
        // returns early when the value is unchanged, so those setter calls are what refresh limits
        // and modes in that case.
        this.maxQuantity = maxQuantity
        this.canManuallyIncreaseQuantity = canManuallyIncrease
        // Resetting this flag also resets the add icon to the zero-quantity image, even though
        // addToCartAction keeps any earlier value.
        this.isAddToCartActionProduct = false
        setQuantity(quantity, false)
        // A null mode keeps whatever mode was set before.
        if (removeLastPieceMode != null) {
            this.removeLastPieceMode = removeLastPieceMode
        }
    }

    /**
     * This method sets up the quantity button.
     * @param product Max and initial quantity will be taken from this.
     * @param animate Set whether or not the change appears animated.
     * @param removeLastPieceMode [RemoveLastPieceMode.DECREASE] or [RemoveLastPieceMode.REMOVE]
     */
    internal fun setup(
            product: UIProductWithQuantity,
            animate: Boolean, removeLastPieceMode: RemoveLastPieceMode?) {
        this.maxQuantity = product.maxQuantity
        // Must be assigned before isAddToCartActionProduct, because that setter reads
        // addToCartAction to pick the add icon.
        this.addToCartAction = product.addToCartAction
        this.canManuallyIncreaseQuantity = product.canManuallyIncreaseQuantity
        this.isAddToCartActionProduct = product.addToCartAction != null
        setQuantity(product.quantityInCart, animate)
        if (removeLastPieceMode != null) {
            this.removeLastPieceMode = removeLastPieceMode
        }
    }

    // --- Public Properties ---

    var maxQuantity = Int.MAX_VALUE
        /**
         * Re-laying out here refreshes the plus button's dimming, which depends on quantity <
         * maxQuantity.
         */
        private set(value) {
            field = value
            handleQuantityControlsVisibility(false)
        }

    var isAddToCartActionProduct = false
        private set(value) {
            field = value
            updateAddToCartButtonIcon()
        }

    var canManuallyIncreaseQuantity = true
        private set(value) {
            field = value
            handleQuantityControlsVisibility(false)
        }

    private var limit = CartLimit(false, 0, 0)
    override fun getCartLimit(): CartLimit = limit
    /**
     * A MAX_REACHED state dims the add button to 0.7 alpha or the plus button to 0.5, so the
     * layout is refreshed on every change.
     */
    override fun setCartLimit(value: CartLimit) {
            limit = value
            handleQuantityControlsVisibility(false)
        }

    var removeLastPieceMode = RemoveLastPieceMode.DECREASE
        private set(value) {
            field = value
            handleQuantityControlsVisibility(false)
        }

    var alwaysUseExpandedWidth: Boolean = true

    // --- Public Methods ---

    override fun getView(): View {
        return this
    }

    override fun setQuantity(quantity: Int, animate: Boolean) {
        // Because quantity starts at 0, an initial setQuantity(0, ...) does nothing; the
        // constructor has already applied the not-in-cart style.
        if (this.quantity == quantity) return

        if (animate) {
            // For example, going from 2 to 5 animates as INCREASE and going from 5 to 3 as
            // DECREASE; the comparison needs the old value, so it runs before the assignment
            // below.
            val animationType = if (quantity > this.quantity) QuantityAnimation.INCREASE
            else QuantityAnimation.DECREASE
            binding.quantityTextSwitcher.setText("$quantity", animationType)
        } else {
            binding.quantityTextSwitcher.setCurrentText("$quantity")
        }

        // Assigned before the layout pass because buttonStyle, canIncrementQuantity and the mode
        // checks all read it.
        this.quantity = quantity

        handleQuantityControlsVisibility(animate)
    }

    /**
     * A fixed dimension, returned whether the control is collapsed or expanded.
     */
    val currentWidth: Long get() {
        return resources.getDimensionPixelSize(R.dimen.sc_cart_quantity_width).toLong()
    }

    // --- Private Properties ---

    private val animationDuration by lazy {
        // Read lazily, on first use, from an integer resource in milliseconds, matching the Long
        // durations that the animators take.
        resources.getInteger(R.integer.sc_quantity_animation_duration).toLong()
    }

    private var quantity: Int = 0

    private var addToCartAction: AddToCartAction? = null

    /**
     * Recomputed on every read, so quantity must already be updated before applyStyle runs: any
     * positive value gives the expanded style and zero gives the not-in-cart style.
     */
    private val buttonStyle: QuantityButtonStyle
        get() {
            return if (quantity > 0) {
                StylesheetProvider.stylesheet.expandedQuantityButtonStyle
            } else {
                StylesheetProvider.stylesheet.notInCartQuantityButtonStyle
            }
        }

    private val canIncrementQuantity: Boolean
        get() {
            // For example, with maxQuantity 3 and quantity 3 this is false: the plus button stays
            // enabled at 0.5 alpha, and a tap shows the exceeded tooltip.
            return canManuallyIncreaseQuantity &&
                quantity < maxQuantity &&
                cartLimit.cartLimitState != CartLimit.CartLimitState.MAX_REACHED
        }

    /**
     * Carries an ARGB colour as a Float so the additive animator can tween it with ColorEvaluator;
     * a view without a tint reads as 0f. A new property object is built on each access.
     */
    private val imageTintProperty: FloatProperty
        get() = LambdaFloatProperty("imageTintProperty", { view: View ->
            ImageTintCompat.getImageTintList(view as AppCompatImageButton)?.defaultColor?.toFloat() ?: 0f
        }, { view: View, value: Float ->
            ImageTintCompat.setImageTintList(view as AppCompatImageButton, ColorStateList.valueOf(value.toInt()))
        })

    /**
     * Same float encoding of a colour as imageTintProperty, applied to the text colour of the
     * quantity labels.
     */
    private val textColorProperty: FloatProperty
        get() = LambdaFloatProperty("textColorProperty", { view: View ->
            (view as AppCompatTextView).currentTextColor.toFloat()
        }, { view: View, value: Float ->
            (view as AppCompatTextView).setTextColor(value.toInt())
        })

    /**
     * Holds only the labels inflated in init; applyStyle sets text size, font and colour on these
     * views alone.
     */
    private val quantityTextViews = mutableListOf<AppCompatTextView>()

    private val binding: MscoLayoutCartQuantityBinding

    // --- Initialization ---

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated layout directly to the RelativeLayout.
        binding = MscoLayoutCartQuantityBinding.inflate(inflater, this)

        binding.quantityMinusButton.setMscoImage(MscoImage.QUANTITY_BUTTON_DECREASE)
        binding.quantityRemoveButton.setMscoImage(MscoImage.QUANTITY_BUTTON_REMOVE)
        binding.quantityPlusButton.setMscoImage(MscoImage.QUANTITY_BUTTON_INCREASE)
        binding.quantityAddButton.setMscoImage(MscoImage.QUANTITY_BUTTON_ZERO_QUANTITY)

        // Let children draw outside their bounds.
        clipChildren = false
        clipToPadding = false

        // Tops the switcher up to two labels. Any child the layout already holds counts toward the
        // two but is not added to quantityTextViews.
        while (binding.quantityTextSwitcher.childCount < 2) {
            val quantityTextView = inflater.inflate(
                    R.layout.msco_layout_quantity_label, null) as AppCompatTextView
            quantityTextViews.add(quantityTextView)
            binding.quantityTextSwitcher.addView(quantityTextView)
        }

        // At this point quantity is 0, so the not-in-cart style is applied at once.
        applyStyle(buttonStyle, false)

        binding.quantityMinusButton.setOnClickListener { onMinusClick() }
        binding.quantityRemoveButton.setOnClickListener { onRemoveClick() }
        binding.quantityPlusButton.setOnClickListener { onPlusClick() }
        // The add button shares the plus handler, so the first piece goes through the same
        // manual-increase, cart-limit and maximum checks.
        binding.quantityAddButton.setOnClickListener { onPlusClick() }

        // The listener routes quick-count increments and decrements through the same handlers as
        // taps and reports the quantity after each step.
        QuantityQuickCountView.setup(
                this, binding.quantityPlusButton, binding.quantityMinusButton,
                object : QuantityQuickCountView.UpdateListener {
                    override val currentQuantity: Int get() {
                        return quantity
                    }

                    override val isIncrementingQuantityAllowed: Boolean get() {
                        return canIncrementQuantity
                    }

                    override fun onDecrementQuantity(): Int {
                        // In REMOVE mode at quantity 1 this only notifies the listener, so the
                        // value returned stays 1.
                        if (removeLastPieceMode == RemoveLastPieceMode.REMOVE && quantity == 1) {
                            onRemoveClick()
                        } else {
                            onMinusClick()
                        }
                        return quantity
                    }

                    override fun onIncrementQuantity(): Int {
                        onPlusClick()
                        return quantity
                    }
                })
    }

    // --- UI ---

    private fun applyStyle(style: QuantityButtonStyle, animate: Boolean) {
        val foregroundColor = style.foregroundColor
        val backgroundColor = style.backgroundColor

        // A null separator colour falls back to transparent and a null width to 0; the top and
        // bottom margins equal the border width, which keeps the lines inside the stroke.
        for (view in listOf(binding.leftSeparatorLine, binding.rightSeparatorLine)) {
            view.setBackgroundColor(style.separatorColor ?: ColorCompat.getColor(context, android.R.color.transparent))
            view.layoutParams.width = style.separatorWidth ?: 0
            (view.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = style.borderWidth ?: 0
            (view.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin = style.borderWidth ?: 0
            view.requestLayout()
        }

        (binding.quantityBackground.background as? GradientDrawable)?.mutate()
        (binding.quantityBackground.background as? GradientDrawable)?.setStroke(
                style.borderWidth ?: 0,
                style.borderColor ?: ColorCompat.getColor(context, android.R.color.transparent))

        // A null text size or font leaves the labels' current value unchanged.
        style.textSize?.let { textSize ->
            quantityTextViews.forEach { textView ->
                textView.textSize = textSize.toFloat()
            }
        }

        style.font?.let { fontResource ->
            quantityTextViews.forEach { textView ->
                textView.typeface = FontCompat.getFont(context, fontResource.toInt())
            }
        }

        // A zero duration applies every value at once. Each target or targets call switches which
        // views the following properties apply to.
        CommonAnimator(if (animate) animationDuration else 0L)
                .target(binding.quantityBackground)
                .elevation(style.elevation)
                .gradientDrawableBackgroundColor(backgroundColor.toInt())
                .property(style.cornerRadius, (
                        binding.quantityBackground.background as GradientDrawable).cornerRadiusProperty)
                .target(binding.quantityButtonsLayout)
                .elevation(style.elevation)
                .targets(
                        binding.quantityAddButton,
                        binding.quantityPlusButton,
                        binding.quantityMinusButton,
                        binding.quantityRemoveButton)
                .property(foregroundColor.toFloat(), ColorEvaluator(), imageTintProperty)
                .targets(quantityTextViews)
                .property(foregroundColor.toFloat(), ColorEvaluator(), textColorProperty)
                .start()
    }

    /**
     * Collapsed state: only the add button stays enabled, while the others shrink to 0.1 scale and
     * fade out.
     */
    private fun hideQuantityControls(animate: Boolean) {
        // Enable or disable buttons
        binding.quantityMinusButton.isEnabled = false
        binding.quantityRemoveButton.isEnabled = false
        binding.quantityPlusButton.isEnabled = false
        binding.quantityAddButton.isEnabled = true

        applyStyle(buttonStyle, animate)

        // At the cart limit the add button stays enabled but is dimmed, so a tap still reaches
        // onPlusClick and shows the limit tooltip.
        val alpha = if (cartLimit.cartLimitState == CartLimit.CartLimitState.MAX_REACHED) 0.7f else 1f

        // After switchDuration, the separator fade runs for half the duration.
        AdditiveAnimator(if (animate) animationDuration else 0L)
                .targets(binding.quantityMinusButton, binding.quantityRemoveButton,
                        binding.quantityTextSwitcher)
                .scale(0.1f)
                .alpha(0f)
                .target(binding.quantityPlusButton)
                .scale(0.1f)
                .alpha(0f)
                .target(binding.quantityAddButton)
                .scale(1f)
                .alpha(alpha)
                .switchDuration(if (animate) animationDuration / 2 else 0L)
                .targets(binding.leftSeparatorLine, binding.rightSeparatorLine)
                .alpha(0f)
                .start()
    }

    /**
     * The one place that picks a layout: zero collapses the control, and any other value, negative
     * included, expands it.
     */
    private fun handleQuantityControlsVisibility(animate: Boolean) {
        if (quantity == 0) {
            hideQuantityControls(animate)
        } else {
            showQuantityControls(animate)
        }
    }

    private fun showQuantityControls(animate: Boolean) {
        // For example, in REMOVE mode quantity 1 puts the remove button in the shared slot, while
        // quantity 2, or DECREASE mode, puts the minus button there.
        val mainView = if (removeLastPieceMode == RemoveLastPieceMode.REMOVE && quantity == 1) {
            binding.quantityRemoveButton
        } else {
            binding.quantityMinusButton
        }

        // Picks whichever of the two buttons was not chosen as mainView.
        val otherView = listOf(binding.quantityMinusButton, binding.quantityRemoveButton)
                .first { it != mainView }

        // Enable or disable buttons
        binding.quantityAddButton.isEnabled = false
        otherView.isEnabled = false
        mainView.isEnabled = true
        // The two share a place: the hidden one, though disabled, would take a touch at the centre unless not clickable.
        otherView.isClickable = false
        mainView.isClickable = true
        binding.quantityPlusButton.isEnabled = true

        applyStyle(buttonStyle, animate)

        // The plus button is only dimmed, never disabled, when incrementing is blocked, so its tap
        // can explain why through a tooltip.
        AdditiveAnimator(if (animate) animationDuration else 0L)
                .target(binding.quantityAddButton)
                .scale(0.1f)
                .alpha(0f)
                .target(binding.quantityBackground)
                .scaleX(1f)
                .targets(mainView, binding.quantityTextSwitcher)
                .translationX(0f)
                .scale(1f)
                .alpha(1f)
                .target(binding.quantityPlusButton)
                .scale(1f)
                .alpha(if (canIncrementQuantity) 1f else 0.5f)
                .targets(otherView)
                .translationX(0f)
                .scale(0.1f)
                .alpha(0f)
                .targets(binding.leftSeparatorLine, binding.rightSeparatorLine)
                .alpha(1f)
                .start()
    }

    // --- Events ---

    private fun onMinusClick() {
        // No decrement at zero or below; the listener is not called either.
        if (quantity <= 0) return

        // The local count drops before the listener is notified, so a listener that reads the
        // state sees the new value.
        quantity -= 1
        if (quantity <= 0) {
            hideQuantityControls(true)
        } else {
            binding.quantityTextSwitcher.setText("$quantity", QuantityAnimation.DECREASE)

            // Dropping to one piece may need the minus button swapped for the remove button, and
            // dropping below the maximum lets the plus button be used again, so the controls are
            // laid out again; otherwise the text update is enough.
            if (quantity == 1 || quantity == maxQuantity - 1) {
                showQuantityControls(true)
            }
        }
        VibrationUtils.quantityChangeVibrate(this.context)
        quantityButtonListener?.onDecreaseClick()
    }

    /**
     * Checks run in order: manual increase is allowed, then the cart limit, then maxQuantity. The
     * Boolean result reports whether the tap was accepted.
     */
    private fun onPlusClick(): Boolean {
        if (!canManuallyIncreaseQuantity) {
            // Formats the plural with a count of 1, both as the quantity selector and as the
            // format argument.
            val tooltipText = resources.getQuantityString(
                    R.plurals.sc_cart_info_product_quantity_exceeded, 1, 1)
            showErrorTooltip(tooltipText)
            return false
        }

        if (cartLimit.cartLimitState == CartLimit.CartLimitState.MAX_REACHED) {
            showCartLimitReached()
            return false
        }

        if (quantity < maxQuantity) {
            // Add-to-cart-action products only notify the listener here; their count changes only
            // through a later setQuantity.
            if (!isAddToCartActionProduct) {
                quantity += 1

                // Going from 0 to 1 sets the text without a switch animation, because
                // showQuantityControls is revealing the label at that moment.
                if (quantity > 1) {
                    binding.quantityTextSwitcher.setText("$quantity", QuantityAnimation.INCREASE)
                } else {
                    binding.quantityTextSwitcher.setCurrentText("$quantity")
                }
                showQuantityControls(true)
            }
            VibrationUtils.quantityChangeVibrate(this.context)
            quantityButtonListener?.onIncreaseClick()
            return true
        } else {
            // For example, with maxQuantity 3 the plural is chosen and formatted with 3.
            val tooltipText = resources.getQuantityString(
                    R.plurals.sc_cart_info_product_quantity_exceeded, maxQuantity, maxQuantity)
            showErrorTooltip(tooltipText)
            return false
        }
    }

    /**
     * The count and layout stay as they are until setQuantity is called.
     */
    private fun onRemoveClick() {
        VibrationUtils.quantityChangeVibrate(this.context)
        quantityButtonListener?.onDecreaseClick()
    }

    private fun showCartLimitReached() {
        VibrationUtils.errorVibrate(this.context)
        CommonAnimator().failureShake(this).start()

        val contentView = TooltipCartLimitReachedView(context)
        contentView.setCartLimit(cartLimit.cartLimit)

        // The tooltip is shown only when the context is an Activity; otherwise the user gets just
        // the vibration and the shake.
        val activity = context as? Activity
        activity?.let {
            val tooltipBuilder = Tooltip.Builder(activity)
                    .anchorView(this)
                    .color(Tooltip.Color.PROMINENT)
                    .contentView(contentView)
                    .showDuration(4000)
                    .minimumShowDuration(500L)
                    .build()
            tooltipBuilder.show()
        }
    }

    private fun showErrorTooltip(text: String) {
        VibrationUtils.errorVibrate(this.context)
        // Same feedback as the cart-limit case, except the tooltip shows plain text in the default
        // colour.
        CommonAnimator().failureShake(this).start()
        (context as? Activity)?.let { activity ->
            val tooltipBuilder = Tooltip.Builder(activity)
                    .anchorView(this)
                    .text(text)
                    .showDuration(4000)
                    .minimumShowDuration(500L)
                    .build()
            tooltipBuilder.show()
        }
    }

    /**
     * Weight, length and area actions get their own icons; any other action, or a product without
     * one, uses the zero-quantity image.
     */
    private fun updateAddToCartButtonIcon() {
        binding.quantityAddButton.setImageResource(if (isAddToCartActionProduct) {
            when (addToCartAction) {
                is AddToCartAction.WeightInput ->
                    MscoImageProvider.instance.getImageResId(MscoImage.QUANTITY_BUTTON_WEIGHT_INPUT)
                is AddToCartAction.LengthInput ->
                    MscoImageProvider.instance.getImageResId(MscoImage.QUANTITY_BUTTON_LENGTH_INPUT)
                is AddToCartAction.AreaInput ->
                    MscoImageProvider.instance.getImageResId(MscoImage.QUANTITY_BUTTON_AREA_INPUT)
            else ->
                MscoImageProvider.instance.getImageResId(MscoImage.QUANTITY_BUTTON_ZERO_QUANTITY)
        }} else MscoImageProvider.instance.getImageResId(MscoImage.QUANTITY_BUTTON_ZERO_QUANTITY))
    }

    // --- Style Class ---

    class QuantityButtonStyle(
            backgroundColor: Int,
            foregroundColor: Int,
            cornerRadius: Float,
            elevation: Float,
            borderWidth: Int? = null,
            borderColor: Int? = null,
            val separatorColor: Int? = null,
            val separatorWidth: Int? = null,
            textSize: Float? = null,
            font: Int? = null)
        : ButtonStyle(backgroundColor, foregroundColor, cornerRadius, elevation,
            borderWidth, borderColor, textSize, font)

    // --- Interface ---

    interface QuantityButtonListener {
        /**
         * Fired after an accepted plus or add tap, including the quick-count increments.
         */
        fun onIncreaseClick()
        /**
         * Fired from both the minus and the remove paths, so it does not tell which of the two
         * happened.
         */
        fun onDecreaseClick()
    }

    /**
     * Decides what sits in the left slot at quantity 1: DECREASE keeps the minus button, and
     * REMOVE shows the remove button.
     */
    enum class RemoveLastPieceMode {
        DECREASE,
        REMOVE
    }
}
