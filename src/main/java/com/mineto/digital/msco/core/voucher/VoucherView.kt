/*
 * Displays one voucher as a thumbnail, title, subtitle and redeem button inside a
 * ConstraintLayout. Calling setVoucher fills all of these, and the thumbnail starts out as a
 * fallback image.
 */
package com.mineto.digital.msco.core.voucher

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.constraintlayout.widget.ConstraintLayout
import com.mineto.digital.msco.core.databinding.MscoLayoutVoucherViewBinding
import com.mineto.digital.msco.core.support.extensions.loadImage
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

open class VoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent attaches the layout's views directly into it.
     */
    val binding = MscoLayoutVoucherViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.lviThumbnailImg.let {
            // The fallback stays visible when a voucher has no thumbnail URL.
            it.setMscoImage(MscoImage.VOUCHER_FALLBACK)
        }

        // Children may draw outside their own bounds and over this view's padding area.
        clipChildren = false
        clipToPadding = false
    }

    fun setVoucher(voucher: Voucher, hideThumbnail: Boolean = false, listener: VoucherLayoutListener?) {
        if (hideThumbnail) {
            binding.lviThumbnailImg.visibility = GONE
        } else {
            binding.lviThumbnailImg.visibility = VISIBLE
            voucher.thumbnail?.let { binding.lviThumbnailImg.loadImage(Uri.parse(it)) }
        }

        binding.lviTitleTxt.text = voucher.name

        when {
            // A subtitle takes precedence, so the expiration text is used only when no subtitle is
            // set.
            voucher.subtitle != null -> binding.lviSubtitleTxt.text = voucher.subtitle
            voucher.validUntil != null -> binding.lviSubtitleTxt.setExpirationDate(voucher.validUntil)
        }

        // The listener may be null; it is forwarded to the redeem button together with the
        // voucher.
        binding.lviRedeemBtn.bindVoucher(voucher, animate = true, onClick = listener)
    }
}
