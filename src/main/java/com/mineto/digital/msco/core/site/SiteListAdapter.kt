/*
 * Shows SiteResponse entries in a RecyclerView, one row per item, and reports a tapped row to the
 * listener given at construction. Replacing storeItems redraws the whole list. Each row shows the
 * street as its title. Its subtitle holds self-checkout availability and, when known, the
 * formatted distance, and the availability text is tinted in the success colour when self-checkout
 * is enabled.
 */
package com.mineto.digital.msco.core.site

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutStoreItemBinding
import com.mineto.digital.msco.core.networking.site.SiteResponse
import com.mineto.digital.msco.core.support.ui.helper.DistanceFormatter

import java.util.ArrayList

class SiteListAdapter(private val mSiteListListener: SiteListListener) :
    RecyclerView.Adapter<SiteListAdapter.StoreHolder>() {
    /**
     * Only this setter notifies, so assigning a new list refreshes every row through
     * notifyDataSetChanged. Changes made later inside a mutable list passed here are not reported.
     */
    var storeItems: List<SiteResponse> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun getItem(i: Int): SiteResponse {
        return storeItems[i]
    }

    override fun getItemCount(): Int {
        return storeItems.size
    }

    override fun onBindViewHolder(holder: StoreHolder, i: Int) {
        holder.bindTo(getItem(i), mSiteListListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreHolder {
        val binding =
            MscoLayoutStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoreHolder(binding)
    }

    inner class StoreHolder(private val binding: MscoLayoutStoreItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTo(item: SiteResponse, siteListListener: SiteListListener) {
            binding.lsiTitleTxt.text = item.street
            val subtitle = StringBuilder()
            // Stays 0 unless self-checkout is enabled. A value above 0 is the end index of the
            // span that colours the leading availability text.
            var isSelfCheckoutEnabledSegmentLength = 0
            if (item.isSelfCheckoutEnabled) {
                subtitle.append(itemView.context.getString(R.string.sc_store_list_self_checkout_available))
                isSelfCheckoutEnabledSegmentLength =
                    itemView.context.getString(R.string.sc_store_list_self_checkout_available)
                        .length
            } else {
                subtitle.append(itemView.context.getString(R.string.sc_store_list_self_checkout_not_available))
            }
            val distanceInMeters = item.distanceInMeters
            if (distanceInMeters != null) {
                val formattedDistance = DistanceFormatter.getFormattedDistance(
                    distanceInMeters.toDouble()
                )
                // Puts the distance prefix between the availability text and the distance, giving
                // availability text, then prefix, then formatted distance.
                if (subtitle.isNotEmpty()) {
                    subtitle.append(itemView.context.getString(R.string.sc_store_list_distance_prefix))
                }
                subtitle.append(
                    itemView.context.getString(
                        R.string.sc_store_list_distance,
                        formattedDistance
                    )
                )
            }
            // Both branches set visibility because a recycled holder may still be hidden from a
            // previous item. Without the VISIBLE call, a reused row could lose its subtitle.
            if (subtitle.isNotEmpty()) {
                binding.lsiSubtitleTxt.visibility = View.VISIBLE
                if (isSelfCheckoutEnabledSegmentLength > 0) {
                    // Colour only the leading self-checkout availability text
                    val selfCheckoutSuffix: Spannable = SpannableString(subtitle)
                    // The span runs from index 0 up to, but not including, the availability text
                    // length, so a 20-character string tints characters 0 to 19.
                    // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either
                    // edge.
                    selfCheckoutSuffix.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.sc_success
                            )
                        ), 0, isSelfCheckoutEnabledSegmentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.lsiSubtitleTxt.text = selfCheckoutSuffix
                } else {
                    binding.lsiSubtitleTxt.text = subtitle
                }
            } else {
                binding.lsiSubtitleTxt.visibility = View.GONE
            }
            // Each bind replaces the click listener, so a recycled row reports its current item
            // and not the one it showed before.
            itemView.setOnClickListener { siteListListener.onStoreClick(item) }
        }
    }

    /**
     * Receives the tapped row's SiteResponse. The adapter always passes a non-null item, even
     * though the parameter is nullable.
     */
    interface SiteListListener {
        fun onStoreClick(siteResponse: SiteResponse?)
    }
}
