/*
 * Makes an AppCompat button stop taking clicks while it is INVISIBLE or nearly transparent (alpha
 * below 0.01). When it becomes usable again, it restores the clickability the caller last asked
 * for.
 */
package com.mineto.digital.msco.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatButton

open class BaseButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Last value passed to setClickable. The alpha and visibility hooks disable clicks through
     * super, so this value survives and can be restored.
     */
    private var wasClickable = true

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        wasClickable = clickable
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        // A view that is almost fully transparent should not receive clicks
        if (alpha < 0.01) {
            super.setClickable(false)
        } else {
            // Goes through the override, which writes the same value back into wasClickable.
            isClickable = wasClickable
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // An invisible view should not receive clicks
        if (visibility == View.INVISIBLE) {
            super.setClickable(false)
        } else {
            // GONE and VISIBLE both restore the stored clickability; only INVISIBLE disables it.
            isClickable = wasClickable
        }
    }
}
