/*
 * Shows a quantity in a TextSwitcher that animates each change in its direction. Subclasses call
 * setText with a QuantityAnimation that picks the in and out pair.
 */
package com.mineto.digital.msco.core.views.quantity

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.TextView
import com.mineto.digital.msco.core.R

open class QuantityTextSwitcher @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TextSwitcher(context, attrs) {

    /**
     * INCREASE pairs slide-in-top with slide-out-bottom, DECREASE uses the opposite pair, and NONE
     * clears both so the switch is instant.
     */
    enum class QuantityAnimation {
        INCREASE,
        DECREASE,
        NONE
    }

    /**
     * All four animations are loaded once per instance and reused on every switch.
     */
    private val slideInTopAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.sc_slide_in_top)
    private val slideOutTopAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.sc_slide_out_top)
    private val slideInBottomAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.sc_slide_in_bottom)
    private val slideOutBottomAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.sc_slide_out_bottom)

    private var quantityAnimation = QuantityAnimation.INCREASE

    private fun setQuantityAnimation(quantityAnimation: QuantityAnimation) {
        inAnimation = when (quantityAnimation) {
            QuantityAnimation.INCREASE -> slideInTopAnimation
            QuantityAnimation.DECREASE -> slideInBottomAnimation
            QuantityAnimation.NONE -> null
        }
        outAnimation = when (quantityAnimation) {
            QuantityAnimation.INCREASE -> slideOutBottomAnimation
            QuantityAnimation.DECREASE -> slideOutTopAnimation
            QuantityAnimation.NONE -> null
        }
        this.quantityAnimation = quantityAnimation
    }

    /**
     * The animation must be set before the switch, because TextSwitcher picks up in and out
     * animations at that moment. The text goes to the child after displayedChild, the one showNext
     * shows (TextSwitcher.setText asks getNextView, which Robolectric's animator does not follow).
     */
    fun setText(text: CharSequence?, animation: QuantityAnimation) {
        // Each call replaces both animations, so they stay as set until the next setText.
        setQuantityAnimation(animation)
        (getChildAt((displayedChild + 1) % childCount) as TextView).text = text
        showNext()
    }
}
