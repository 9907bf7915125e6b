/*
 * A voucher list card with an optional large detail image above an embedded voucher view, and a
 * "more details" line with a chevron. The constructor sets a ripple background, elevation and
 * padding. bindVoucher shows or hides the image, fills the embedded voucher view, and makes the
 * card clickable only when a details description exists. getActionButton reaches into the embedded
 * view for its redeem button.
 */
package com.mineto.digital.msco.core.voucher

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutDefaultVoucherListVoucherBinding
import com.mineto.digital.msco.core.support.extensions.loadImage
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImages

public class DefaultVoucherListVoucherLayout @JvmOverloads constructor(
    context: Context,
    private val voucherLayoutListener: VoucherLayoutListener? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VoucherLayout {

    private val binding = MscoLayoutDefaultVoucherListVoucherBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read once and used to round the corners of the loaded detail image.
     */
    private val cornerRadius = context.resources.getDimension(R.dimen.sc_big_radius)

    init {
        binding.ldviMoreDetailsTxt.setMscoImages(end = MscoImage.CHEVRON_LIGHT_GRAY)
        background = ContextCompat.getDrawable(context, R.drawable.sc_drawable_low_contrast_background_on_neutral_big_radius_ripple)
        // Both flags are turned off so children can draw outside their own bounds and into this
        // card's padding.
        clipChildren = false
        clipToPadding = false
        elevation = resources.getDimension(R.dimen.sc_default_elevation)
        val padding = resources.getDimension(R.dimen.sc_small_padding).toInt()
        setPadding(padding, padding, padding, padding)
    }

    override fun bindVoucher(voucher: Voucher) {
        // The chain gives null if details, voucherImage or detailImageUrl is missing, and any of
        // these hides the image.
        val detailImageUrl = voucher.details
            ?.voucherImage
            ?.detailImageUrl
        if (detailImageUrl != null) {
            binding.ldviImage.loadImage(Uri.parse(detailImageUrl), cornerRadius)
        } else {
            binding.ldviImage.isVisible = false
        }

        binding.ldviVoucherLyt.setVoucher(
            voucher = voucher,
            hideThumbnail = voucher.details?.voucherImage == null,
            listener = voucherLayoutListener
        )

        // Without a description the card gets no click handler and the "more details" chevron line
        // is hidden.
        if (voucher.details?.detailsDescription != null) {
            setOnClickListener {
                handleVoucherViewClick(voucher, it)
            }
        } else {
            binding.ldviMoreDetailsTxt.isVisible = false
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getActionButton(): View {
        // The button is looked up by id inside the embedded voucher view, and `!!` throws if no
        // view with that id is found.
        return binding.ldviVoucherLyt.findViewById<View>(R.id.lviRedeemBtn)!!
    }

    private fun handleVoucherViewClick(voucher: Voucher, view: View) {
        voucherLayoutListener?.onVoucherViewClick(voucher)
    }
}
