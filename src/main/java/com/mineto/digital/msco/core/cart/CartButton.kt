/*
 * Implements the cart button view: a cart icon, a price label that switches between two text
 * views, a quantity badge that fades and scales in and out, and a loading spinner. Construction
 * builds the label views first and then applies the global stylesheet's cart style to the
 * background, icon, spinner, labels and badge. After that, callers drive it through setTotal,
 * setQuantity and setLoading. mCurrentTotal and isLoading remember the last values shown, so
 * repeated calls can pick an animation direction or be skipped.
 */
package com.mineto.digital.msco.core.cart

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutCartButtonBinding
import com.mineto.digital.msco.core.style.StylesheetProvider
import com.mineto.digital.msco.core.support.ui.helper.DpConverter
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.core.views.quantity.QuantityTextSwitcher
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.view.ButtonStyle

class CartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's views directly to this ConstraintLayout.
     */
    private val binding: MscoLayoutCartButtonBinding =
        MscoLayoutCartButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Filled by setupCartLabel so that applyStyle can colour and style both switcher children,
     * which means it must be populated before applyStyle runs.
     */
    private val priceTextViews = mutableListOf<AppCompatTextView>()

    /**
     * Last total shown, where 0.0 means the plain cart label is displayed instead of a price;
     * setTotal compares against it to choose the animation.
     */
    private var mCurrentTotal = 0.0
    /**
     * Stays null until the first setLoading call, so that first call never matches and always runs
     * the animation.
     */
    private var isLoading: Boolean? = null

    /**
     * setupCartLabel must run before applyStyle, or priceTextViews would be empty and the labels
     * would stay unstyled; the badge starts hidden with a zero-length animation.
     */
    init {
        binding.lcbIconImg.setMscoImage(MscoImage.CART_BUTTON)
        setupCartLabel()
        setCartBadgeVisibility(false, false)
        applyStyle(getCartButtonStyle())
    }

    /**
     * mutate keeps the stroke and colour changes from reaching other views that share this
     * drawable resource; font and text size are only applied when set, otherwise the layout's
     * values stay.
     */
    private fun applyQuantityBadgeStyle(style: CartButtonStyle.QuantityBadgeStyle) {
        (binding.lcbBadgeTxt.background as? GradientDrawable)?.run {
            mutate()
            setStroke(style.borderWidth, style.borderColor)
            setColor(style.backgroundColor)
        }

        binding.lcbBadgeTxt.setTextColor(style.textColor)
        style.font?.let { binding.lcbBadgeTxt.typeface = ResourcesCompat.getFont(context, it) }
        style.textSize?.let { binding.lcbBadgeTxt.setTextSize(it) }
    }

    /**
     * The ripple background's layer 0 is a gradient and layer 1 is the shape that gets coloured;
     * everything in the run block is applied only if layer 1 is a GradientDrawable, while the
     * badge style is applied in every case.
     */
    private fun applyStyle(style: CartButtonStyle) {
        setBackgroundResource(R.drawable.sc_drawable_cart_gradient_button_radius_with_ripple)
        val gradientBackground = (background as? RippleDrawable)?.getDrawable(0)
        val drawable = (background as? RippleDrawable)?.getDrawable(1)

        (drawable as? GradientDrawable)?.run {
            mutate()
            // A missing border width becomes 0 and a missing colour becomes transparent, so no
            // border shows.
            setStroke(
                style.borderWidth ?: 0,
                style.borderColor ?: ContextCompat.getColor(context, android.R.color.transparent)
            )
            setColor(style.backgroundColor)
            // GradientDrawable has no elevation property, so this sets the button view's own
            // elevation.
            elevation = style.elevation
            cornerRadius = style.cornerRadius
            (gradientBackground as? GradientDrawable)?.cornerRadius =
                style.cornerRadius
            ImageViewCompat.setImageTintList(
                binding.lcbIconImg,
                ColorStateList.valueOf(style.foregroundColor)
            )
            binding.lcbLoadingPb.indeterminateTintList =
                ColorStateList.valueOf(style.foregroundColor)
            priceTextViews.forEach {
                it.setTextColor(style.foregroundColor)
                style.font?.let { font -> it.typeface = ResourcesCompat.getFont(context, font) }
                style.textSize?.let { textSize -> it.textSize = textSize }
            }
            style.cartDrawable?.let { binding.lcbIconImg.setImageResource(it) }
            // The badge first takes the button font here, then applyQuantityBadgeStyle overrides
            // it only if the badge style has its own font.
            style.font?.let { binding.lcbBadgeTxt.typeface = ResourcesCompat.getFont(context, it) }

        }
        applyQuantityBadgeStyle(style.quantityBadgeStyle)
    }

    /**
     * Reads the global stylesheet on each call; it is called once, from init.
     */
    private fun getCartButtonStyle(): CartButtonStyle {
        return StylesheetProvider.stylesheet.cartButtonStyle
    }

    /**
     * Hiding sets alpha 0 and scale 0.01 instead of changing visibility, so the badge stays in the
     * layout; with animate false the duration is 0 and the change takes effect at once.
     */
    private fun setCartBadgeVisibility(visible: Boolean, animate: Boolean) {
        val animator = AdditiveAnimator.animate(
            binding.lcbBadgeTxt,
            (if (animate) ANIMATION_DURATION else 0).toLong()
        )
        animator
            .withLayer()
            .alpha(if (visible) 1F else 0F)
            .scale(if (!visible) 0.01F else 1F)
            .start()
    }

    private fun setupCartLabel() {
        // Tops the switcher up to two children, the pair it alternates between, adding only as
        // many as are missing; inflating with a null parent ignores the label layout's layout_
        // attributes.
        while (binding.lcbPriceTs.childCount < 2) {
            val textTextView: AppCompatTextView = LayoutInflater.from(context)
                .inflate(R.layout.msco_layout_cart_label, null) as AppCompatTextView
            priceTextViews.add(textTextView)
            binding.lcbPriceTs.addView(textTextView)
        }
    }

    val cartBadgeTextView get() = binding.lcbBadgeTxt

    val cartIconImageView get() = binding.lcbIconImg

    /**
     * The early return stops the animation from restarting for an unchanged state. While loading,
     * the spinner fades in and the label dims to 0.6; otherwise the spinner fades to GONE and the
     * label returns to full opacity.
     */
    internal fun setLoading(loading: Boolean) {
        if (loading == isLoading) {
            return
        }

        isLoading = loading

        val loadingVisibility = if (loading) View.VISIBLE else View.GONE
        val labelAlpha = when {
            loading -> 0.6F
            else -> 1F
        }

        AdditiveAnimator()
            .setDuration(ANIMATION_DURATION.toLong())
            .target(binding.lcbLoadingPb).fadeVisibility(loadingVisibility)
            .target(binding.lcbPriceTs).alpha(labelAlpha)
            .start()
    }

    /**
     * Negative counts leave the badge untouched; at 0 the old number remains as text but is
     * hidden.
     */
    fun setQuantity(itemsInCart: Int) {
        if (itemsInCart > 0) {
            binding.lcbBadgeTxt.text = itemsInCart.toString()
            setCartBadgeVisibility(true, true)
        } else if (itemsInCart == 0) {
            setCartBadgeVisibility(false, true)
        }
    }

    /**
     * Null counts as 0.0. Examples: 0.0 to 12.5 gives INCREASE, 12.5 to 12.5 gives NONE, 12.5 to
     * null gives DECREASE, and 10.0 to 5.0 gives DECREASE. Because the NONE branch is checked
     * first, 0.0 to null gives NONE. Any total update also ends the loading state.
     */
    internal fun setTotal(newTotal: Double?) {
        val animation = when {
            (newTotal ?: 0.0) == mCurrentTotal -> QuantityTextSwitcher.QuantityAnimation.NONE
            mCurrentTotal == 0.0 -> QuantityTextSwitcher.QuantityAnimation.INCREASE
            newTotal == null -> QuantityTextSwitcher.QuantityAnimation.DECREASE
            newTotal > mCurrentTotal -> QuantityTextSwitcher.QuantityAnimation.INCREASE
            else -> QuantityTextSwitcher.QuantityAnimation.DECREASE
        }

        mCurrentTotal = newTotal ?: 0.0

        setLoading(false)
        val formattedLatestTotal = when {
            // A zero total shows the cart string resource instead of a formatted price such as
            // 0.00.
            mCurrentTotal == 0.0 -> context.getString(R.string.sc_cart_cart_button)
            else -> PriceFormatter.format(mCurrentTotal)
        }

        binding.lcbPriceTs.setText(formattedLatestTotal, animation)
    }

    /**
     * Style for the button. quantityBadgeStyle is not a constructor parameter; it is read from the
     * global stylesheet when each instance is built.
     */
    class CartButtonStyle(
        backgroundColor: Int,
        foregroundColor: Int,
        elevation: Float,
        cornerRadius: Float,
        borderWidth: Int? = null,
        borderColor: Int? = null,
        textSize: Float? = null,
        font: Int? = null,
        val cartDrawable: Int? = null,
    ) : ButtonStyle(
        backgroundColor,
        foregroundColor,
        elevation,
        cornerRadius,
        borderWidth,
        borderColor,
        textSize,
        font
    ) {
        val quantityBadgeStyle: QuantityBadgeStyle =
            StylesheetProvider.stylesheet.cartButtonQuantityBadgeStyle

        /**
         * The defaults are resolved through ContextProvider.context when an instance is created,
         * so that context must already be set; the border width is 1dp converted to pixels.
         */
        class QuantityBadgeStyle(
            val backgroundColor: Int = ContextCompat.getColor(
                ContextProvider.context, R.color.sc_payment
            ),
            val borderColor: Int = ContextCompat.getColor(
                ContextProvider.context, R.color.sc_high_contrast_on_payment
            ),
            val borderWidth: Int = DpConverter.convertDpToPx(
                1F,
                ContextProvider.context
            ),
            val textColor: Int = ContextCompat.getColor(
                ContextProvider.context, R.color.sc_high_contrast_on_payment
            ),
            val textSize: Float? = null,
            val font: Int? = null,
        )
    }

    private companion object {
        /**
         * Duration in milliseconds, shared by the badge, loading and label animations.
         */
        const val ANIMATION_DURATION = 300
    }
}
