/*
 * Pay button with a loading spinner. setLoading disables and blanks the button while the spinner
 * is shown. Either showTotalAmountToPay or updatePayButtonAction then re-enables it with text and
 * a click listener and hides the spinner.
 */
package com.mineto.digital.msco.core.cart.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutPayButtonBinding
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.util.animation.CommonAnimator

class PayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: MscoLayoutPayButtonBinding? = null
    private val binding: MscoLayoutPayButtonBinding
        get() = _binding!!

    init {
        _binding = MscoLayoutPayButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setLoading() {
        with(binding.payNowButton) {
            isEnabled = false
            setText("")
            setIcon(0)
        }
        CommonAnimator().showViews(binding.loadingProgressBar).start()
    }

    fun showTotalAmountToPay(amountToPay: Double?, payButtonClickListener: View.OnClickListener) {
        // A null amount returns at once and leaves the button in whatever state it was, for
        // example still loading.
        amountToPay ?: return
        binding.payNowButton.setText(String.format(context.getString(R.string.sc_pay_with_price), PriceFormatter.format(amountToPay)))
        // Keeps the raw amount on the button as its tag, next to the formatted text.
        binding.payNowButton.setTag(amountToPay)

        with(binding.payNowButton) {
            isEnabled = true
            setIcon(0)
            setOnClickListener(payButtonClickListener)
        }

        CommonAnimator().hideViews(binding.loadingProgressBar).start()
    }

    /**
     * Replaces the label with a string resource and sets the click action. A null listener leaves
     * the button enabled but with no click action.
     */
    fun updatePayButtonAction(@StringRes title: Int, listener: View.OnClickListener?) {
        with(binding.payNowButton) {
            isEnabled = true
            setText(title)
            setOnClickListener(listener)
        }
        CommonAnimator().hideViews(binding.loadingProgressBar).start()
    }
}
