/*
 * A cart row that shows a voucher's name, optional subtitle and thumbnail next to a remove button
 * styled from the shared stylesheet. The constructor inflates the layout and sets fallback images.
 * bindVoucher fills the content, restyles the button and sets click handlers. Clicks on the remove
 * button, and on the row when the voucher has a details description, are passed to the optional
 * listener together with the bound voucher. getView and getActionButton give callers the row
 * itself and its remove button.
 */
package com.mineto.digital.msco.core.voucher

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutDefaultCartVoucherBinding
import com.mineto.digital.msco.core.style.StylesheetProvider
import com.mineto.digital.msco.core.support.extensions.loadImage
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

public class DefaultCartVoucherLayout @JvmOverloads public constructor(
    context: Context,
    private val voucherLayoutListener: VoucherLayoutListener? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VoucherLayout {
    /**
     * Inflates the layout with this view as parent, so its child views sit inside this
     * ConstraintLayout.
     */
    private val binding = MscoLayoutDefaultCartVoucherBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The fallback stays visible whenever a bound voucher has no thumbnail, because
        // bindVoucher only loads an image for a non-null thumbnail.
        binding.lcviThumbnailImg.setMscoImage(MscoImage.VOUCHER_FALLBACK)
        setBackgroundResource(R.color.sc_low_contrast_background_on_neutral_background)
        binding.lcviRemoveBtn.setMscoImage(MscoImage.QUANTITY_BUTTON_REMOVE)
    }

    override fun bindVoucher(voucher: Voucher) {
        // A null subtitle hides the text view. The text is still set on the next line, so a
        // non-null subtitle is both shown and filled.
        binding.lcviSubtitleTxt.isVisible = voucher.subtitle != null
        voucher.thumbnail?.let { binding.lcviThumbnailImg.loadImage(Uri.parse(it)) }
        binding.lcviTitleTxt.text = voucher.name
        binding.lcviSubtitleTxt.text = voucher.subtitle

        // The style is read from the global stylesheet on every bind rather than once at
        // construction.
        val removeVoucherFromCartButtonStyle = StylesheetProvider.stylesheet.removeVoucherFromCartButtonStyle
        binding.lcviRemoveBtn.elevation = removeVoucherFromCartButtonStyle.elevation
        binding.lcviRemoveBtn.imageTintList = ColorStateList.valueOf(removeVoucherFromCartButtonStyle.foregroundColor)
        // The safe cast skips the fill, corner and stroke steps when the button background is not
        // a GradientDrawable.
        val drawable = binding.lcviRemoveBtn.background as? GradientDrawable
        // Mutating first keeps these colour and shape changes from reaching other views that share
        // the same drawable state.
        drawable?.mutate()
        drawable?.setColor(removeVoucherFromCartButtonStyle.backgroundColor)
        drawable?.cornerRadius = removeVoucherFromCartButtonStyle.cornerRadius
        // With no border width and no border colour in the style, the stroke is 0 wide and
        // transparent, so no border is visible.
        drawable?.setStroke(
            removeVoucherFromCartButtonStyle.borderWidth ?: 0,
            removeVoucherFromCartButtonStyle.borderColor
                ?: ContextCompat.getColor(binding.root.context, android.R.color.transparent)
        )

        // The listener is replaced on each bind, so a click always reports the voucher from the
        // latest bind.
        binding.lcviRemoveBtn.setOnClickListener {
            handleActionButtonClick(voucher, it)
        }

        // The row becomes clickable only when the voucher has details whose detailsDescription is
        // non-null.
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
        return binding.lcviRemoveBtn
    }

    private fun handleVoucherViewClick(voucher: Voucher, view: View) {
        voucherLayoutListener?.onVoucherViewClick(voucher)
    }

    private fun handleActionButtonClick(voucher: Voucher, view: View) {
        voucherLayoutListener?.onActionButtonClick(voucher)
    }
}
