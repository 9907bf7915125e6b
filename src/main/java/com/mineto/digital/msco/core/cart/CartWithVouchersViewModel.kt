/*
 * Extends the cart view model with redeemed vouchers kept in a shared voucher repository.
 */
package com.mineto.digital.msco.core.cart

import com.mineto.digital.msco.core.voucher.VoucherRepository
import com.mineto.digital.msco.core.voucher.VoucherRepositoryProvider

class CartWithVouchersViewModel : CartViewModel() {

	private val mVoucherRepository: VoucherRepository = VoucherRepositoryProvider.repository

	val redeemedVouchers get() = mVoucherRepository.redeemedVouchers

	fun removeVoucher(voucherId: String) {
		mVoucherRepository.removeVoucher(voucherId)
		// Re-evaluates the cart so that its result no longer includes the removed voucher.
		evaluateCart()
	}

}
