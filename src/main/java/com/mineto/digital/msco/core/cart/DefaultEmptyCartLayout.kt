/*
 * Builds the default empty-cart view. It is a vertical LinearLayout that holds an empty-cart image
 * and a button, with padding on every side, and its children may draw outside its bounds.
 */
package com.mineto.digital.msco.core.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.mineto.digital.msco.core.databinding.MscoLayoutDefaultEmptyCartBinding
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

class DefaultEmptyCartLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleId: Int = 0
) : LinearLayout(context, attributeSet, styleId), EmptyCartLayout {

    /**
     * This is declared before the init block, so it is inflated before init uses it, and the
     * children are inflated straight into this layout.
     */
    private val binding = MscoLayoutDefaultEmptyCartBinding.inflate(LayoutInflater.from(context),
        this)

    override fun getView(): DefaultEmptyCartLayout
        = this

    /**
     * Callers can attach their own click behaviour to this button.
     */
    override fun getCartActionButton(): AppCompatButton
        = binding.acBackToScanBtn

    init {
        binding.acEmptyImg.setMscoImage(MscoImage.EMPTY_CART)

        clipChildren = false
        clipToPadding = false
        orientation = VERTICAL
        val padding =
            context.resources.getDimension(com.mineto.digital.msco.core.R.dimen.sc_double_default_margin)
                .toInt()
        setPadding(padding, padding, padding, padding)
    }
}
