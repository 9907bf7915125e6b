/*
 * Shows a vouchers section above the cart products in one RecyclerView. Rows are placed by
 * arithmetic on the voucher count. getItemViewType picks each row's type, and getItemId derives
 * ids from that type. getCartItem and getPromotionItem shift a position into their own list before
 * onBindViewHolder passes the data to the matching holder. The voucher list changes only through
 * setVoucherItems, which redraws every row because all later positions move.
 */
package com.mineto.digital.msco.core.cart

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.mineto.digital.msco.core.IntentProvider
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.cart.evaluation.EvaluatedCartItem
import com.mineto.digital.msco.core.databinding.MscoLayoutAddVoucherItemBinding
import com.mineto.digital.msco.core.databinding.MscoLayoutCartItemBinding
import com.mineto.digital.msco.core.databinding.MscoLayoutCartLoyaltyfooterItemBinding
import com.mineto.digital.msco.core.databinding.MscoLayoutCartVoucherItemBinding
import com.mineto.digital.msco.core.databinding.MscoLayoutListSectionHeaderItemBinding
import com.mineto.digital.msco.core.product.ProductDetailsPresentationContext
import com.mineto.digital.msco.core.voucher.Voucher
import com.mineto.digital.msco.core.voucher.VoucherLayout
import com.mineto.digital.msco.core.voucher.VoucherLayoutFactoryProvider
import com.mineto.digital.msco.core.voucher.VoucherLayoutListener
import com.mineto.digital.msco.core.voucher.VoucherViewType
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImages
import com.mineto.digital.msco.util.util.generateViewIdIfNeeded

open class CartWithVouchersAdapter(
	private val mCartListener: CartWithVouchersListener,
	productPriceBold: Boolean,
	private val voucherLayoutListener: VoucherLayoutListener
) : CartAdapter(mCartListener, productPriceBold) {


	/**
	 * View-type codes used beside the literals 0 (cart row) and 13 (loyalty footer). All of them
	 * must stay distinct so that onCreateViewHolder builds the right holder.
	 */
	companion object {
		const val SECTION_HEADER_TYPE = 10

		const val ADD_VOUCHER_TYPE = 11

		/**
		 * A fixed id is enough because position 1 is the only add-voucher row.
		 */
		const val ADD_VOUCHER_CELL_ID = 12345L

		const val VOUCHER_ITEM_TYPE = 12
	}

	private var voucherItems: List<Voucher> = emptyList()

	/**
	 * Voucher rows start after the header and the add row, so position 3 maps to voucherItems[1].
	 */
	private fun getPromotionItem(pos: Int): Voucher {
		return voucherItems[pos - 2]
	}

	@StringRes
	private fun getSectionTitleRes(pos: Int): Int {
		// Position 0 is the vouchers header, and any other header position gets the products
		// title.
		return if (pos == 0) R.string.sc_vouchers_title else R.string.sc_cart_product_section
	}

	override fun getCartItem(pos: Int): EvaluatedCartItem {
		// Skips the header, the add row, every voucher row and the second header: with 2 vouchers,
		// position 5 maps to cart index 0.
		return super.getCartItem(pos - (voucherItems.size + 3))
	}

	override fun getItemCount(): Int {
		// The whole voucher section is hidden while the superclass count is 0. Otherwise 3 fixed
		// rows plus one row per voucher come first: 2 vouchers and 4 cart rows give 9.
		return if (super.getItemCount() == 0) 0 else voucherItems.size + 3 + super.getItemCount()

	}

	override fun getItemId(pos: Int): Long {
		// Voucher and product ids are hashed so a row keeps its id while positions shift; types
		// without a case fall back to errorItemId.
		return when (getItemViewType(pos)) {
			// The two headers get different ids because their title resources differ.
			SECTION_HEADER_TYPE -> getSectionTitleRes(pos).toLong()
			VOUCHER_ITEM_TYPE -> getPromotionItem(pos).id.hashCode().toLong()
			ADD_VOUCHER_TYPE -> ADD_VOUCHER_CELL_ID
			// cart item
			0 -> getCartItem(pos).cartItem.productId.hashCode().toLong()
			// loyalty footer
			13 -> 54321L
			else -> errorItemId
		}
	}

	/**
	 * The checks run in order, so with 2 vouchers positions 2 and 3 are vouchers and 4 is the
	 * products header. The last row is the loyalty footer only when totalCustomerLoyalty is
	 * non-null, and every other row is a cart row.
	 */
	override fun getItemViewType(pos: Int): Int {
		return when {
			pos == 0 -> SECTION_HEADER_TYPE
			pos == 1 -> ADD_VOUCHER_TYPE
			pos <= voucherItems.size + 1 -> VOUCHER_ITEM_TYPE
			voucherItems.size + 2 == pos -> SECTION_HEADER_TYPE
			// loyalty footer
			pos == itemCount - 1 && totalCustomerLoyalty != null -> 13
			// cart item
			else -> 0
		}
	}

	internal fun getVoucherItems(): List<Voucher> {
		return voucherItems
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

		when (holder.itemViewType) {
			// Chooses the title by position, in the same way as getSectionTitleRes.
			SECTION_HEADER_TYPE -> if (pos == 0) {
				(holder as SectionHolder).bindTo(R.string.sc_vouchers_title)
			} else {
				(holder as SectionHolder).bindTo(R.string.sc_cart_product_section)
			}
			VOUCHER_ITEM_TYPE -> {
				(holder as VoucherHolder).bindTo(getPromotionItem(pos))
			}
			ADD_VOUCHER_TYPE -> (holder as AddVoucherHolder).bindTo(mCartListener)
			0 -> (holder as CartHolder).bindTo(getCartItem(pos), mCartListener, isProductPriceBold)
			13 -> (holder as LoyaltyFooterHolder).bindTo(totalCustomerLoyalty)
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

		// Only the cart row holder below uses this context.
		val productDetailsPresentationContext =
			IntentProvider.productIntentFactory.allowProductDetailsPresentation(ProductDetailsPresentationContext.CART)

		when (viewType) {
			SECTION_HEADER_TYPE -> {
				val sectionBinding = MscoLayoutListSectionHeaderItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				return SectionHolder(sectionBinding)
			}

			VOUCHER_ITEM_TYPE -> {
				val voucherBinding = MscoLayoutCartVoucherItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				return VoucherHolder(voucherBinding, voucherLayoutListener)
			}

			ADD_VOUCHER_TYPE -> {
				val addVoucherBinding = MscoLayoutAddVoucherItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				return AddVoucherHolder(addVoucherBinding)
			}

			13 -> {
				val itemBinding = MscoLayoutCartLoyaltyfooterItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				return LoyaltyFooterHolder(itemBinding)
			}

			else -> {
				val itemBinding = MscoLayoutCartItemBinding.inflate(
					LayoutInflater.from(parent.context), parent, false
				)
				return CartHolder(itemBinding, productDetailsPresentationContext)

			}
		}


	}

	internal fun setVoucherItems(items: List<Voucher>) {
		voucherItems = items
		// A full refresh is needed because every row after position 1 moves when the voucher count
		// changes.
		notifyDataSetChanged()
	}

	internal class SectionHolder(private val itemBinding: MscoLayoutListSectionHeaderItemBinding) :
		RecyclerView.ViewHolder(itemBinding.root) {

		fun bindTo(@StringRes titleStringRes: Int) {
			itemBinding.lshiTitleTxt.setText(titleStringRes)
		}

	}

	internal class VoucherHolder(
		itemBinding: MscoLayoutCartVoucherItemBinding,
		voucherLayoutListener: VoucherLayoutListener
	) :
		RecyclerView.ViewHolder(itemBinding.root) {

		/**
		 * Each holder creates its voucher layout once, and a later bind only swaps the voucher
		 * shown.
		 */
		private val cartVoucherLayout: VoucherLayout = VoucherLayoutFactoryProvider.factory.createVoucherLayout(
			itemView.context,
			VoucherViewType.CART,
			voucherLayoutListener
		)

		init {

			// The view needs an id before ConstraintSet can refer to it.
			cartVoucherLayout.getView().generateViewIdIfNeeded()
			// A width of 0 means match constraints and -2 is WRAP_CONTENT, so the start and end
			// constraints below set the width.
			itemBinding.rootConstraintLayout.addView(cartVoucherLayout.getView(), ConstraintLayout.LayoutParams(0, -2))
			ConstraintSet().let { set ->
				set.clone(itemBinding.rootConstraintLayout)
				// ConstraintSet constants 3, 6 and 7 are TOP, START and END, and 0 is PARENT_ID,
				// which pins the layout to the parent's top and both sides.
				set.connect(cartVoucherLayout.getView().id, 3, 0, 3)
				set.connect(cartVoucherLayout.getView().id, 6, 0, 6)
				set.connect(cartVoucherLayout.getView().id, 7, 0, 7)
				set.applyTo(itemBinding.rootConstraintLayout)
			}
		}

		fun bindTo(promotion: Voucher) {
			cartVoucherLayout.bindVoucher(promotion)
		}
	}

	class AddVoucherHolder(private val itemBinding: MscoLayoutAddVoucherItemBinding) :
		RecyclerView.ViewHolder(itemBinding.root) {

		fun bindTo(listener: CartWithVouchersListener) {
			itemBinding.laviRedeemVoucherTxt.setMscoImages(null, null, MscoImage.CHEVRON_LIGHT_GRAY)
			// The click listener is set again on each bind, so it calls the listener passed at the
			// latest bind.
			itemBinding.laviRedeemVoucherTxt.setOnClickListener {
				listener.onShowVouchers()
			}
		}
	}
}
