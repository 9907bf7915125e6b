/*
 * Price row for an evaluated cart item: a quantity-times-unit-price line and a total styled with
 * both the discounted and the undiscounted amounts. The binding is created in init and read
 * through a non-null getter.
 */
package com.mineto.digital.msco.core.cart.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mineto.digital.msco.core.databinding.MscoLayoutCartItemPriceStateBinding
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter

class CartItemPriceStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: MscoLayoutCartItemPriceStateBinding? = null
    /**
     * Safe to dereference after construction, because init assigns _binding before any method can
     * be called.
     */
    private val binding get() = _binding!!

    init {
        _binding = MscoLayoutCartItemPriceStateBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setupView(quantity: Int, unitPrice: Double, totalAfterDiscount: Double, totalBeforeDiscount: Double) = with(binding) {
        // For example, quantity 3 gives "3x " followed by the formatted unit price.
        quantifiedPriceTxt.text = "${quantity}x ${PriceFormatter.format(unitPrice)}"
        // PriceFormatter receives both totals and decides how the pair is formatted and styled.
        totalPriceTxt.text = PriceFormatter.formatPricesAndStyle(totalAfterDiscount, totalBeforeDiscount, true)
    }
}
