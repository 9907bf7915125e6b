/*
 * Frames an offer picture in an inflated layout and switches a special-offer look: a separate
 * image background, 2 dp inset padding and a visible badge. The badge image is set during
 * construction. The scale type, cropping, the plain default look, unclipped children and the
 * outline are set in onFinishInflate, which Android calls only when the view is inflated from XML.
 * A view built in code therefore skips those steps.
 */
package com.mineto.digital.msco.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutOfferImageViewBinding
import com.mineto.digital.msco.core.support.ui.helper.DpConverter
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

/**
 * Custom view for displaying an offer image.
 */
class OfferImageView : FrameLayout {

    private val binding = MscoLayoutOfferImageViewBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context,
                                                                                        attrs,
                                                                                        defStyle)

    init {
        binding.loivOfferSpecialBadge.setMscoImage(MscoImage.OFFER_BADGE)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.loivOfferImg.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.loivOfferImg.setCropToPadding(true)

        setIsSpecialOffer(false)
        // With clipping off, children may draw outside this view's bounds and padding.
        this.clipChildren = false
        this.clipToPadding = false

        this.setBackgroundResource(R.drawable.sc_offer_image_view_background)
        // The outline, and with it any elevation shadow, follows the shape of the background
        // drawable set just above.
        this.outlineProvider = ViewOutlineProvider.BACKGROUND
    }

    /**
     * Sets the background and shows/hides the special offer badge.
     */
    fun setIsSpecialOffer(isSpecialOffer: Boolean) {

        // A special offer gets its own background drawable behind the image, and any other offer
        // gets the normal one.
        binding.loivOfferImg.setBackgroundResource(if (isSpecialOffer) com.mineto.digital.msco.core.R.drawable.sc_offer_image_view_background_special_offer
                                                   else com.mineto.digital.msco.core.R.drawable.sc_offer_image_view_background)

        // Together with setCropToPadding(true), the 2 dp padding crops the image inside it, so the
        // special background shows as a border around it. A plain offer gets 0, which removes that
        // border.
        val padding = if (isSpecialOffer) DpConverter.convertDpToPx(2F,
                                                                       context)
        else 0

        binding.loivOfferImg.setPadding(padding,
                                           padding,
                                           padding,
                                           padding)

        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        binding.loivOfferSpecialBadge.visibility = if (isSpecialOffer) View.VISIBLE else View.GONE
    }
}
