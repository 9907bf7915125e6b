/*
 * Shows a price stacked above a per-unit price, aligned to the bottom right, in a vertical
 * LinearLayout built from an inflated binding. Callers push new values through updateUI each time
 * the item is bound.
 */
package com.mineto.digital.msco.core.views.list_items

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.mineto.digital.msco.core.databinding.MscoLayoutPriceDescriptorBinding
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter

class PriceLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with this view as the parent, so the binding's two text views become this layout's
     * children.
     */
    private val binding: MscoLayoutPriceDescriptorBinding = MscoLayoutPriceDescriptorBinding
            .inflate(LayoutInflater.from(getContext()), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.END or Gravity.BOTTOM
    }

    fun updateUI(
            finalPrice: Double?,
            discountedPrice: Double?,
            consumerUnitPrice: String?,
            isPricePerWeightStyleApplicable: Boolean
    ) {
        // A null final price blanks the price line, and a null discounted price is passed to the
        // formatter as 0.0.
        if (finalPrice != null) {
            binding.lpdPriceTxt.text = PriceFormatter.formatPricesAndStyle(
                    finalPrice,
                    discountedPrice ?: 0.0,
                    isPricePerWeightStyleApplicable
            )
        } else {
            binding.lpdPriceTxt.text = ""
        }

        // A null unit price clears the per-unit line.
        binding.lpdPerUnitTxt.text = consumerUnitPrice
    }
}
