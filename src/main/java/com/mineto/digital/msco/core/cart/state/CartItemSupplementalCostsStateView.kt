/*
 * Cart item row for items with a deposit: the deposit is shown through a formatted string
 * resource, and the total is styled from the discounted and base amounts. The binding is created
 * in init and used through a non-null getter.
 */
package com.mineto.digital.msco.core.cart.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutCartItemSupplementalCostsStateBinding
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter

class CartItemSupplementalCostsStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: MscoLayoutCartItemSupplementalCostsStateBinding? = null
    /**
     * Never null once construction finishes, because init sets _binding.
     */
    private val binding get() = _binding!!

    init {
        _binding = MscoLayoutCartItemSupplementalCostsStateBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setupView(deposit: Double, totalAfterDiscount: Double, totalBeforeDiscount: Double) = with(binding) {
        // The deposit is formatted first and then placed into the string resource's placeholder.
        // Here, context is the view's own context.
        supplementalCostsTxt.text = context.resources.getString(R.string.sc_cart_supplemental_costs, PriceFormatter.format(deposit))
        // Both totals go to PriceFormatter, which decides how the pair is styled.
        totalPriceTxt.text = PriceFormatter.formatPricesAndStyle(totalAfterDiscount, totalBeforeDiscount, true)
    }
}
