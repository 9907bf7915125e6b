/*
 * Resolves every color and the corner radius through ContextProvider.context while the instance is
 * constructed, so a Stylesheet can only be created once that context exists. Each style is an open
 * var with a default, so the host can replace single styles or subclass and override them. Only
 * cartButtonStyle is built lazily and cached in a backing field.
 */
package com.mineto.digital.msco.core.style

import androidx.core.content.ContextCompat
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.CartButton
import com.mineto.digital.msco.core.views.quantity.QuantityButton
import com.mineto.digital.msco.util.util.ContextProvider
import com.mineto.digital.msco.util.view.ButtonStyle

/** The button styles of the module; the host may assign its own to [StylesheetProvider.stylesheet]. */
open class Stylesheet {
    private fun color(res: Int) = ContextCompat.getColor(ContextProvider.context, res)
    /**
     * 8 dp converted to pixels; at density 2.0 it is 16 px.
     */
    private val radius = 8f * ContextProvider.context.resources.displayMetrics.density

    // Built on first use: a cart button style reads the badge style from the stylesheet in place.
    private var cartStyle: CartButton.CartButtonStyle? = null
    /**
     * The getter builds and caches the default on the first read; a set replaces the cached value,
     * and later reads return that value.
     */
    open var cartButtonStyle: CartButton.CartButtonStyle
        get() = cartStyle ?: CartButton.CartButtonStyle(
            color(R.color.sc_payment), color(R.color.sc_high_contrast_on_payment), 0f, radius
        ).also { cartStyle = it }
        set(value) { cartStyle = value }
    open var cartButtonQuantityBadgeStyle = CartButton.CartButtonStyle.QuantityBadgeStyle()
    open var expandedQuantityButtonStyle = QuantityButton.QuantityButtonStyle(
        color(R.color.sc_low_contrast_background_on_neutral_background), color(R.color.sc_high_contrast_on_neutral), radius, 0f
    )
    open var notInCartQuantityButtonStyle = QuantityButton.QuantityButtonStyle(
        color(R.color.sc_payment), color(R.color.sc_high_contrast_on_payment), radius, 0f
    )
    open var redeemedVoucherButtonStyle = ButtonStyle(
        color(R.color.sc_success), color(R.color.sc_high_contrast_on_payment), radius, 0f
    )
    open var unredeemedVoucherButtonStyle = ButtonStyle(
        color(R.color.sc_primary), color(R.color.sc_high_contrast_on_payment), radius, 0f
    )
    open var defaultAlertActionButtonStyle = ButtonStyle(
        color(R.color.sc_primary), color(R.color.sc_high_contrast_on_payment), radius, 0f
    )
    open var destructiveAlertActionButtonStyle = ButtonStyle(
        color(R.color.sc_failure), color(R.color.sc_high_contrast_on_payment), radius, 0f
    )
    open var cancelAlertActionButtonStyle = ButtonStyle(
        color(R.color.sc_neutral_background), color(R.color.sc_high_contrast_on_neutral), radius, 0f
    )
    open var dismissVoucherScannerButtonStyle = ButtonStyle(
        color(R.color.sc_primary), color(R.color.sc_high_contrast_on_payment), radius, 0f
    )
    open var paymentButtonStyle = ButtonStyle(
        color(R.color.sc_payment), color(R.color.sc_high_contrast_on_payment), radius, 0f
    )
    /**
     * The only style here that uses the failure color as its foreground rather than its
     * background.
     */
    open var removeVoucherFromCartButtonStyle = ButtonStyle(
        color(R.color.sc_neutral_background), color(R.color.sc_failure), radius, 0f
    )
}
