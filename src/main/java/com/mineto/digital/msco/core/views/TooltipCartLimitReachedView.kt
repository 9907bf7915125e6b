/*
 * Shows a tooltip layout with a cart-limit message. Every constructor inflates the binding into
 * this layout, so the binding is ready before setCartLimit can be called.
 */
package com.mineto.digital.msco.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutTooltipCartLimitReachedBinding
import com.mineto.digital.msco.util.util.TextStyleUtil

class TooltipCartLimitReachedView : ConstraintLayout {
    private lateinit var binding: MscoLayoutTooltipCartLimitReachedBinding


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * The limit is first formatted into the bold-part string. That string is then formatted into
     * the full message and passed again as the section to make bold. For example, with cartLimit
     * 20, the bold part carries 20 and is embedded in the message.
     */
    fun setCartLimit(cartLimit: Int) {
        val boldText = resources.getString(R.string.sc_cart_limit_info_bold_part, cartLimit)
        binding.ltclrDescriptionTxt.text = TextStyleUtil.makeSectionsBold(
                resources.getString(R.string.sc_cart_limit_info_message, boldText),
                boldText
        )
    }


    private fun init(context: Context) {
        // Passing this as the root attaches the inflated views directly to this ConstraintLayout.
        binding = MscoLayoutTooltipCartLimitReachedBinding.inflate(LayoutInflater.from(context), this)
    }
}
