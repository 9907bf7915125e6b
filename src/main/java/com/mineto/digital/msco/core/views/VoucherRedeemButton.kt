/*
 * Shows a voucher's redeemed or unredeemed state and routes clicks. bindVoucher sets the opacity
 * and the redeemed state and installs the click handler. setRedeemed stores the flag, can fade the
 * change, and redraws through updateUI. updateUI chooses its style through getButtonStyle, which
 * reads the stored flag. A click on a voucher that cannot be redeemed vibrates and shows a tooltip
 * with the reason; any other click goes to the listener.
 */
package com.mineto.digital.msco.core.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.style.StylesheetProvider
import com.mineto.digital.msco.core.support.ui.tooltip.Tooltip
import com.mineto.digital.msco.core.voucher.NotRedeemableReason
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherActionButtonListener
import com.mineto.digital.msco.core.voucher.VoucherRedeemableState
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.util.VibrationUtils
import com.mineto.digital.msco.util.view.ButtonStyle
import com.mineto.digital.msco.util.view.IconButton

/**
 * Button that shows whether a voucher is redeemed and triggers its redemption.
 */
class VoucherRedeemButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : IconButton(context, attrs, defStyleAttr) {


    init {
        // The ripple is set as the foreground, so restyling the background in updateUI leaves it
        // in place.
        foreground = ContextCompat.getDrawable(context, R.drawable.sc_drawable_transparent_button_radius_ripple)
    }

    private var isRedeemed: Boolean = false

    /**
     * The style comes from the shared stylesheet and depends only on the stored isRedeemed flag,
     * not on updateUI's argument.
     */
    private fun getButtonStyle(): ButtonStyle {
        return if (isRedeemed) {
            StylesheetProvider.stylesheet.redeemedVoucherButtonStyle;
        } else {
            StylesheetProvider.stylesheet.unredeemedVoucherButtonStyle;
        }
    }

    private fun updateUI(redeemedState: Boolean) {
        val buttonStyle = getButtonStyle()
        if (redeemedState) {
            setText(R.string.sc_vouchers_redeemed)
            setIcon(MscoImage.VOUCHER_REDEEMED)
        } else {
            setText(R.string.sc_vouchers_redeem)
            setIcon(MscoImage.VOUCHER_UNREDEEMED)
        }
        setTextColor(buttonStyle.foregroundColor)
        setIconTintColor(buttonStyle.foregroundColor)
        elevation = buttonStyle.elevation
        // As in the other styled buttons, a non-gradient background is replaced so it can be
        // recoloured. The mutate call stops the colour change from reaching other users of the
        // same drawable.
        if (background !is GradientDrawable) {
            setBackgroundResource(R.drawable.sc_drawable_payment_gradient)
        }
        (background as? GradientDrawable)?.run {
            mutate()
            setColor(buttonStyle.backgroundColor)
            cornerRadius = buttonStyle.cornerRadius
            setStroke(buttonStyle.borderWidth ?: 0,
                    buttonStyle.borderColor ?: ContextCompat.getColor(context, android.R.color.transparent))
        }
    }

    fun bindVoucher(voucher: Voucher, animate: Boolean, onClick: VoucherActionButtonListener?) {
        // A voucher that is not redeemable is drawn at half opacity but stays clickable. Its
        // clicks are handled by onButtonClick.
        this.alpha = if (voucher.redeemState is VoucherRedeemableState.Redeemable) 1f else 0.5f
        setRedeemed(voucher.isRedeemed, animate)
        this.setOnClickListener { view: View -> onButtonClick(voucher, this, onClick, view) }
    }

    fun setRedeemed(isRedeemed: Boolean, animate: Boolean) {
        // The flag must be stored before updateUI runs, because getButtonStyle reads the field to
        // choose the style.
        this.isRedeemed = isRedeemed
        if (animate) {
            // The fade targets only this button, and the transition is scoped to its parent view
            // group.
            val itemRoot = parent as ViewGroup
            TransitionManager.beginDelayedTransition(itemRoot, Fade().addTarget(this))
        }
        updateUI(redeemedState = isRedeemed)
    }

    companion object {

        private fun onButtonClick(
            voucher: Voucher,
            button: VoucherRedeemButton,
            onClick: VoucherActionButtonListener?,
            view: View
        ) {
            // Any state other than NotRedeemable, including Redeemable, falls through to the
            // listener. A null listener makes the click do nothing.
            if (voucher.redeemState is VoucherRedeemableState.NotRedeemable) {
                VibrationUtils.errorVibrate(button.context)
                // The when has no else branch, so it compiles only while these two reasons cover
                // every NotRedeemableReason.
                val message = when ((voucher.redeemState as VoucherRedeemableState.NotRedeemable).reason) {
                    NotRedeemableReason.VOUCHERS_WARNING_NOT_ENOUGH_COINS -> button.context.getString(R.string.sc_vouchers_not_enough_credit_info)
                    NotRedeemableReason.VOUCHER_SCAN_NOT_REDEEM_WHEN_NOT_IN_STORE -> button.context.getString(R.string.sc_scan_error_site_unavailable)
                }
                // A tooltip needs an Activity. If the context is not one, the user gets only the
                // error vibration.
                val activity = button.context as? Activity
                activity?.let {
                    Tooltip.Builder(it)
                        .anchorView(view)
                        .color(Tooltip.Color.PROMINENT)
                        .text(message)
                        .build()
                        .show()

                }
            } else {
                onClick?.onActionButtonClick(voucher)
            }
        }

    }
}
