/*
 * Shows a row of product badges, or hides itself when there are none. setBadgeHashes rebuilds the
 * row from scratch on every call. An optional age-restriction badge comes first and shows a
 * tooltip when tapped. It is followed by one image per badge hash, loaded through the common image
 * loader.
 */
package com.mineto.digital.msco.core.views.list_items

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.networking.image.CommonImageLoader
import com.mineto.digital.msco.core.support.ui.tooltip.Tooltip
import com.mineto.digital.msco.util.image.ImageSize
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

internal class BadgesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val microPadding by lazy { resources.getDimensionPixelSize(R.dimen.sc_micro_padding) }

    private val smallMargin by lazy { resources.getDimensionPixelSize(R.dimen.sc_small_margin) }

    private var tooltipPosition = Tooltip.Position.ABOVE

    fun setBadgeHashes(ageRestricted: Boolean, badgeHashes: List<String>?) {
        // Clearing first lets the same view be bound again, for example in a recycled list row,
        // without piling up badges from earlier calls.
        removeAllViews()

        // The row is visible when at least one badge will be added; a null or empty hash list
        // without age restriction hides it and adds nothing.
        if (ageRestricted || !badgeHashes.isNullOrEmpty()) {
            visibility = VISIBLE
        } else {
            visibility = GONE
            return
        }

        if (ageRestricted) {
            val ivBadge = LayoutInflater.from(context).inflate(R.layout.msco_layout_badge_item, this, false) as AppCompatImageView
            ivBadge.setMscoImage(MscoImage.AGE_RESTRICTION_BADGE)
            ivBadge.setPadding(microPadding, microPadding, microPadding, microPadding)

            // The tooltip only appears when the context is an Activity; in any other context the
            // tap does nothing.
            ivBadge.setOnClickListener { view ->
                (context as? Activity)?.let { activity ->
                    Tooltip.Builder(activity)
                        .anchorView(view)
                        .position(tooltipPosition)
                        .text(resources.getString(R.string.sc_tutorial_age_verification))
                        .showDuration(3500L)
                        .build()
                        .show()
                }
            }

            addView(ivBadge)
        }

        badgeHashes?.forEach { hash ->
            val ivBadge = LayoutInflater.from(context).inflate(R.layout.msco_layout_badge_item, this, false) as AppCompatImageView
            CommonImageLoader.loadImage(ivBadge, hash, ImageSize.THUMBNAIL, 2f)
            val params =
                ivBadge.layoutParams as LayoutParams
            // Only the first child gets no left margin: when the age badge is present, childCount
            // is already 1, so every hashed badge gets smallMargin.
            params.setMargins(if (childCount == 0) 0 else smallMargin, 0, 0, 0)
            addView(ivBadge, params)
        }

    }
}
