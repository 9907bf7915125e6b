/*
 * Shows a list of vouchers in a RecyclerView, with each row hosting a voucher layout built by the
 * factory configured at the time the row is created. Assigning vouchers redraws the whole list,
 * and rows get stable ids derived from each voucher's id. Each holder creates its layout once and
 * pins it to the top, start and end of the row's ConstraintLayout. It then rebinds that same
 * layout to a new voucher on every bind.
 */
package com.mineto.digital.msco.core.voucher

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.recyclerview.widget.RecyclerView
import com.mineto.digital.msco.core.databinding.MscoLayoutVoucherItemBinding
import com.mineto.digital.msco.util.util.generateViewIdIfNeeded

open class VoucherAdapter(
    private val voucherLayoutListener: VoucherLayoutListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list triggers a full refresh, with no item-level diffing.
     */
    var vouchers: List<Voucher> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // Stable ids must be enabled before the adapter is attached to a RecyclerView, which is
        // why this happens in init.
        setHasStableIds(true)
    }

    /**
     * Open so subclasses can change the lookup; getItemId and onBindViewHolder both go through it.
     */
    open fun getItem(position: Int): Voucher = vouchers[position]

    override fun getItemCount(): Int = vouchers.size

    override fun getItemId(position: Int): Long {
        // The same voucher id always hashes to the same value, so a row keeps its item id across
        // list replacements.
        return getItem(position).id.hashCode().toLong()
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates VoucherHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VoucherHolder).bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = MscoLayoutVoucherItemBinding.inflate(layoutInflater, parent, false)

        return VoucherHolder(binding, voucherLayoutListener)
    }

    class VoucherHolder(
        itemBinding: MscoLayoutVoucherItemBinding,
        voucherLayoutListener: VoucherLayoutListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The provider's factory is read when each holder is created, so replacing it affects only
         * rows created afterwards.
         */
        private val voucherListVoucherLayout = VoucherLayoutFactoryProvider.factory
            .createVoucherLayout(itemView.context, VoucherViewType.VOUCHER_LIST, voucherLayoutListener)

        init {
            // ConstraintSet addresses views by id, so the layout's view needs one before the
            // connections below.
            voucherListVoucherLayout.view.generateViewIdIfNeeded()
            // A MATCH_CONSTRAINT width combined with the start and end connections stretches the
            // view to the row width, while its height follows its content.
            itemBinding.rootConstraintLayout.addView(voucherListVoucherLayout.view, LayoutParams(
                MATCH_CONSTRAINT, WRAP_CONTENT))

            ConstraintSet().apply {
                // Cloning first keeps the constraints already in the inflated row; the three
                // connections are then added on top and applied back.
                clone(itemBinding.rootConstraintLayout)
                connect(voucherListVoucherLayout.view.id, TOP, PARENT_ID, TOP)
                connect(voucherListVoucherLayout.view.id, START, PARENT_ID, START)
                connect(voucherListVoucherLayout.view.id, END, PARENT_ID, END)
                applyTo(itemBinding.rootConstraintLayout)
            }
        }

        fun bindTo(item: Voucher) {
            voucherListVoucherLayout.bindVoucher(item)
        }
    }
}
