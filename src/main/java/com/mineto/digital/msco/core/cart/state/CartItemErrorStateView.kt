/*
 * Error placeholder for a cart item, showing a product error hint image and a message. The layout
 * is inflated into this view, and the image is set once at construction. setMessage takes a string
 * resource; until it is called, the text is whatever the layout defines.
 */
package com.mineto.digital.msco.core.cart.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.mineto.digital.msco.core.databinding.MscoLayoutCartItemErrorStateBinding
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

class CartItemErrorStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument binding inflate attaches the layout's children directly to this view.
     */
    private val binding = MscoLayoutCartItemErrorStateBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.lciesErrorImg.setMscoImage(MscoImage.PRODUCT_ERROR_HINT)
    }

    /**
     * Takes a resource id, not text, so the string is resolved through the view's own context.
     */
    fun setMessage(@StringRes errorMessageRes: Int) {
        binding.lciesMessageTxt.setText(errorMessageRes)
    }
}
