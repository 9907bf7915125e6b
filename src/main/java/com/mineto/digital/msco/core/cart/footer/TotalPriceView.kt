/*
 * Compound view that inflates its own layout into itself and shows a total price string that
 * callers have already formatted, for example with PriceFormatter.
 */
package com.mineto.digital.msco.core.cart.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mineto.digital.msco.core.databinding.MscoLayoutTotalPriceViewBinding

class TotalPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: MscoLayoutTotalPriceViewBinding? = null
    private val binding: MscoLayoutTotalPriceViewBinding
        get() = _binding!!

    init {
        _binding = MscoLayoutTotalPriceViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Sets the text as given; no formatting or checking happens here.
     */
    fun setFormattedTotal(total: String) {
        binding.totalPriceTextView.text = total
    }
}
