/*
 * Loading placeholder for a cart item; it only inflates its layout into itself and has no state or
 * methods.
 */
package com.mineto.digital.msco.core.cart.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mineto.digital.msco.core.R

class CartItemLoadingStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.msco_layout_cart_item_loading_state, this, true)
    }
}
