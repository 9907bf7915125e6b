/*
 * Shows an offline hint icon in a vertically centered row. A tap opens a four-second tooltip with
 * the offline message, anchored to this view over a focused background, and any touch closes it.
 */
package com.mineto.digital.msco.core.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutOfflineInfoBinding
import com.mineto.digital.msco.core.support.ui.tooltip.Tooltip
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

/**
 * View that shows an offline hint and explains it in a tooltip when clicked.
 */
class OfflineInfoLayout @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    private val binding = MscoLayoutOfflineInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.laciOfflineImg.setMscoImage(MscoImage.PRODUCT_OFFLINE_HINT)
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener {
            ((context) as? Activity)?.let {

                Tooltip.Builder(it)
                        .touchDismissalMode(Tooltip.TouchDismissalMode.ALL_TOUCHES)
                        .anchorView(this)
                        .useFocusedBackground(true)
                        .focusedBackgroundPadding(focusedBackgroundPadding)
                        .showDuration(4000L)
                        .text(resources.getString(R.string.sc_scan_offline_info_message))
                        .build()
                        .show()
            }
        }
    }

    /**
     * This is declared after init, which works because it is lazy and only read inside the click
     * listener, after construction has finished. toInt drops any fraction of a pixel.
     */
    private val focusedBackgroundPadding by lazy {
        resources.getDimension(R.dimen.sc_min_padding).toInt()
    }
}
