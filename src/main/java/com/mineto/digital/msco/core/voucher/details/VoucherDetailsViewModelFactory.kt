/*
 * Builds VoucherDetailsViewModel instances that carry the voucher given to this factory. create
 * accepts only classes assignable from VoucherDetailsViewModel and throws
 * IllegalArgumentException, naming both types, for any other requested class.
 */
package com.mineto.digital.msco.core.voucher.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mineto.digital.msco.core.voucher.Voucher

class VoucherDetailsViewModelFactory(
    private val voucher: Voucher
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(VoucherDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            VoucherDetailsViewModel(voucher) as T
        } else {
            throw IllegalArgumentException("$modelClass is not of type ${VoucherDetailsViewModel::class.java}")
        }
}
