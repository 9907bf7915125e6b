/*
 * Shows the amount saved on the cart as a negative price. When given a click action, it marks the
 * row as tappable with an arrow and a ripple background.
 */
package com.mineto.digital.msco.core.cart.footer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutDiscountSummaryViewBinding
import com.mineto.digital.msco.core.support.FuzzyComparator
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

class DiscountSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: MscoLayoutDiscountSummaryViewBinding? = null
    private val binding: MscoLayoutDiscountSummaryViewBinding
        get() = _binding!!

    init {
        _binding = MscoLayoutDiscountSummaryViewBinding.inflate(LayoutInflater.from(context), this)
        binding.savingsArrowImageView.setMscoImage(MscoImage.CHEVRON_GRAY)
    }

    /**
     * Savings that FuzzyComparator treats as zero only blank the text; the arrow, the background
     * and any earlier click listener are left as they were.
     */
    @SuppressLint("SetTextI18n")
    fun setSavings(
        savings: Double,
        onClick: (() -> Unit)?
    ) {
        if (FuzzyComparator.isZero(savings)) {
            binding.savingsPriceTextView.text = ""
        } else {
            // Negated so that a saving of 2.50 is formatted as the price of -2.50.
            binding.savingsPriceTextView.text = PriceFormatter.format(-savings)
            // Without a click action the arrow and the ripple background are removed, so the row
            // no longer looks tappable.
            if (onClick != null) {
                binding.savingsArrowImageView.isVisible = true
                setBackgroundResource(R.drawable.sc_drawable_low_contrast_background_on_neutral_ripple)
                setOnClickListener { onClick() }
            } else {
                binding.savingsArrowImageView.isGone = true
                background = null
            }
        }
    }
}
