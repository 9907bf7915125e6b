package com.mineto.digital.msco.core.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.mineto.digital.msco.util.view.IconButton

/**
 * Button view whose UI is configured by a [ScanButtonSetup].
 */
class ScanButton @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) :
    IconButton(context, attrs, defStyleAttr) {

    /**
     * Interface to be implemented by classes that can control the behavior of this scan button.
     */
    interface ScanButtonOwner {
        /**
         * Specifies how the scan button needs to be modified.
         */
        val setup: ScanButtonSetup

        /**
         * Listener invoked when the scan button has been clicked.
         */
        val onClickListener: View.OnClickListener
    }

    /**
     * Defines specific settings to modify the state of a scan button.
     */
    class ScanButtonSetup(
        val titleResource: Int,
        @ColorRes val textColor: Int,
        @DrawableRes val iconResource: Int,
        @DrawableRes val backgroundResource: Int
    )

    /**
     * Assigning null is ignored; the previous owner, setup and click listener stay in effect.
     */
    var owner: ScanButtonOwner? = null
        set(value) {
            if (value == null) {
                return
            }
            field = value
            // Setup is applied before the listener is attached.
            applySetup(value.setup)
            setOnClickListener(value.onClickListener)
        }

    private var currentSetup: ScanButtonSetup? = null

    /**
     * Changes the UI of this scan button to match the specified settings.
     */
    fun applySetup(setup: ScanButtonSetup) {
        // titleResource carries no annotation but must be a string resource, or getString throws
        // Resources.NotFoundException.
        contentTxt.text = resources.getString(setup.titleResource)
        contentTxt.setTextColor(ContextCompat.getColor(context, setup.textColor))
        contentIcon.setImageResource(setup.iconResource)
        // The icon is tinted with the text color, so icon and title always match.
        ImageViewCompat.setImageTintList(contentIcon,
            ColorStateList.valueOf(ContextCompat.getColor(context, setup.textColor)))
        // Replaces any background set earlier, including one from XML.
        setBackgroundResource(setup.backgroundResource)
        currentSetup = setup
    }
}
