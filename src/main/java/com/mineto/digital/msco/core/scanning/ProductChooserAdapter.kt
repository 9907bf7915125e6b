/*
 * Backs a single-choice product list: the adapter holds the products and one selected index, and
 * each view holder draws a row with image, name, unit, price, age badge, and a check mark plus
 * highlight when its position matches the selection. Tapping a row moves the selection and rebinds
 * only the old and new rows. The selected state lives only in selectedPosition and is read back
 * during binding.
 */
package com.mineto.digital.msco.core.scanning

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutProductChooserItemBinding
import com.mineto.digital.msco.core.networking.image.CommonImageLoader
import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.core.support.ui.helper.PriceFormatter
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage
import com.mineto.digital.msco.util.util.ContextProvider

class ProductChooserAdapter : RecyclerView.Adapter<ProductChooserAdapter.ProductViewHolder>() {
    var products: List<ProductDetail> = listOf()
        set(value) {
            field = value
            // Any replacement redraws the whole list, since no diff is computed; selectedPosition
            // keeps its old value.
            notifyDataSetChanged()
        }

    var selectedPosition = 0
    /**
     * Reads the product at the current index, so the list must not be empty; with an empty list
     * the lookup throws an index error.
     */
    val selectedProduct get() = products[selectedPosition]

    override fun getItemCount() = products.size

    override fun getItemId(position: Int) = products[position].productId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val itemBinding = MscoLayoutProductChooserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = products[position]
        holder.bindTo(item, position == selectedPosition)
    }

    inner class ProductViewHolder(val itemBinding: MscoLayoutProductChooserItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.checkImageView.setMscoImage(MscoImage.CHECKMARK_DARK)
        }

        private fun onItemClick(view: View) {
            // Tapping the row that is already selected does nothing, which avoids needless
            // rebinds.
            if (selectedPosition == adapterPosition)
                return

            val oldSelectedPosition = selectedPosition
            selectedPosition = adapterPosition
            // Both rows are rebound: the old one loses its check mark and highlight and the new
            // one gains them, because bindTo derives both from selectedPosition.
            notifyItemChanged(oldSelectedPosition)
            notifyItemChanged(selectedPosition)
        }

        fun bindTo(product: ProductDetail, selected: Boolean) {
            CommonImageLoader.loadProductImage(itemBinding.productImageView, product.mainImage?.thumbnail)
            itemBinding.titleTextView.text = product.productName

            itemBinding.root.setOnClickListener(this@ProductViewHolder::onItemClick)

            itemBinding.checkImageView.visibility = if (selected) View.VISIBLE else View.INVISIBLE

            val backgroundColorId = if (selected)
                R.color.sc_product_chooser_selection_background
            else
                R.color.sc_neutral_background
            itemBinding.root.setBackgroundColor(ResourcesCompat.getColor(ContextProvider.context.resources, backgroundColorId, null))

            // With unit "500 g" and a non-null price, the unit line reads "500 g • " and the price
            // sits in its own view. With no unit, the line is empty and no separator is added.
            itemBinding.unitDescriptionTextView.text = if (product.unit.isNullOrEmpty()) "" else product.unit
            if (!product.unit.isNullOrEmpty() && product.price != null)
                itemBinding.unitDescriptionTextView.text = itemBinding.unitDescriptionTextView.text.toString() + " \u2022 "
            // A null price sets null text, which clears any price left over from a recycled row.
            itemBinding.priceTextView.text = product.price?.let { PriceFormatter.formatPricesAndStyle(it.toDouble(), 0.0, true) }

            itemBinding.ageVerificationBadge.setMscoImage(MscoImage.AGE_RESTRICTION_BADGE)
            itemBinding.ageVerificationBadge.visibility = if (product.ageRestricted) View.VISIBLE else View.GONE
        }
    }
}
