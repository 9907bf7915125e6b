/*
 * Cart footer view that inflates its layout and delegates state and listener handling to a
 * DefaultCartFooterBehaviour wired to that layout's pay button, total and savings views.
 */
package com.mineto.digital.msco.core.cart.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.mineto.digital.msco.core.databinding.MscoLayoutCartFooterBinding

class DefaultCartFooterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), CartFooterLayout {
    private var _binding: MscoLayoutCartFooterBinding? = null
    /**
     * Throws until the init block assigns _binding; view and payButton rely on that.
     */
    private val binding get() = _binding!!

    private val cartFooterBehaviour: DefaultCartFooterBehaviour

    // interface CartFooterLayout
    override val view: View
        get() = binding.root
    override val payButton: PayButton
        get() = binding.payButton

    override fun setListener(cartFooterListener: CartFooterListener) {
        cartFooterBehaviour.listener = cartFooterListener
    }

    override fun setState(state: CartFooterLayout.State) = cartFooterBehaviour.setState(state)

    init {
        // With attachToParent false the inflated root is not a child of this layout; callers place
        // it through the view property.
        _binding = MscoLayoutCartFooterBinding.inflate(LayoutInflater.from(context), this, false)
        cartFooterBehaviour = DefaultCartFooterBehaviour(
            binding.payButton,
            binding.totalLayout,
            binding.savingsLayout
        )
    }
}
