/*
 * Forwards voucher items and state toggles to the shared repository.
 */
package com.mineto.digital.msco.core.voucher

import androidx.lifecycle.ViewModel

class VoucherViewModel : ViewModel() {

    /**
     * This is captured once at construction, so a repository swapped in later is not reflected
     * here, whereas toggleState reads the current repository on each call.
     */
    val voucherItems = VoucherRepositoryProvider.repository.voucherItems

    fun toggleState(voucher: Voucher) {
        VoucherRepositoryProvider.repository.toggleState(voucher)
    }
}
