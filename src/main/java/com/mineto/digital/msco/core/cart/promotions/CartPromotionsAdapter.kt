/*
 * Turns a list of promotions into rows: one section header, one row per promotion, and a total row
 * that shows the sum of every promotion value. Assigning promotions recomputes the total and
 * refreshes the whole list. Positions are 0 for the header, 1 to n for the promotions and n+1 for
 * the total.
 */
package com.mineto.digital.msco.core.cart.promotions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutCartPromotionItemBinding
import com.mineto.digital.msco.core.databinding.MscoLayoutCartPromotionTotalItemBinding
import com.mineto.digital.msco.core.networking.base.response.PromotionResponse
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter

class CartPromotionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val SECTION_TYPE = 0
        private const val PROMOTION_TYPE = 1
        private const val TOTAL_TYPE = 2
    }

    var promotions: List<PromotionResponse> = emptyList()
        set(value) {
            field = value
            // For example, values 2.5 and 1.0 give a total of 3.5. An empty list gives 0.0, and
            // the total row is still shown.
            total = value.sumOf { it.value }
            notifyDataSetChanged()
        }

    /**
     * Only the promotions setter writes this, so it always matches the current list.
     */
    private var total: Double = 0.0

    // One section header row before the promotions and one total row after them
    override fun getItemCount(): Int = promotions.size + 2

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> SECTION_TYPE
            // With 3 promotions the total is at position 4. With none, it is at position 1, right
            // after the header.
            promotions.size + 1 -> TOTAL_TYPE
            else -> PROMOTION_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Section rows are not matched here because their layout has no data to bind.
        when (getItemViewType(position)) {
            // The index is shifted down by one because the header takes position 0, so position 1
            // binds promotions[0].
            PROMOTION_TYPE -> (holder as PromotionHolder).bind(promotions[position - 1])
            TOTAL_TYPE -> (holder as TotalHolder).bind(total)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SECTION_TYPE -> SectionHolder(parent)
            TOTAL_TYPE -> {
                val binding = MscoLayoutCartPromotionTotalItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                TotalHolder(binding)
            }
            else -> {
                val binding = MscoLayoutCartPromotionItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                PromotionHolder(binding)
            }
        }
    }

    inner class PromotionHolder(private val binding: MscoLayoutCartPromotionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PromotionResponse) {
            binding.lcpiLabelTxt.text = item.description
            binding.lcpiValueTxt.text = PriceFormatter.format(item.value)
        }
    }

    inner class TotalHolder(private val binding: MscoLayoutCartPromotionTotalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(value: Double) {
            binding.lcptiValueTxt.text = PriceFormatter.format(value)
        }
    }

    /**
     * Uses a fixed layout inflated without a binding, since nothing in it changes.
     */
    inner class SectionHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.msco_layout_cart_promotion_section_item, parent, false
        )
    )
}
