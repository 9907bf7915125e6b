/*
 * A voucher view for the scan overlay that reuses VoucherView's content. At construction it sets a
 * background and equal padding on all sides and hides the redeem button. bindVoucher hands the
 * voucher to setVoucher with the thumbnail hidden. The whole view passes clicks to the listener
 * only when the voucher has a details description.
 */
package com.mineto.digital.msco.core.voucher

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import com.mineto.digital.msco.core.R

public class DefaultScanOverlayVoucherLayout @JvmOverloads constructor(
    context: Context,
    private val voucherLayoutListener: VoucherLayoutListener? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VoucherView(context, attrs, defStyleAttr), VoucherLayout {

    init {
        setBackgroundResource(R.color.sc_low_contrast_background_on_neutral_background)
        // The dimension is converted to pixels and truncated to an int for setPadding.
        val padding = resources.getDimension(R.dimen.sc_default_padding).toInt()
        setPadding(padding, padding, padding, padding)
        binding.lviRedeemBtn.isVisible = false
    }

    override fun bindVoucher(voucher: Voucher) {
        setVoucher(
            voucher,
            hideThumbnail = true,
            listener = voucherLayoutListener
        )

        // No click listener is set unless details and their detailsDescription are both present.
        voucher.details
            ?.takeIf { it.detailsDescription != null }
            ?.let {
                setOnClickListener {
                    handleVoucherViewClick(voucher, it)
                }
            }
    }

    override fun getView(): View {
        return this
    }

    override fun getActionButton(): View {
        return binding.lviRedeemBtn
    }

    private fun handleVoucherViewClick(voucher: Voucher, view: View) {
        voucherLayoutListener?.onVoucherViewClick(voucher)
    }
}
