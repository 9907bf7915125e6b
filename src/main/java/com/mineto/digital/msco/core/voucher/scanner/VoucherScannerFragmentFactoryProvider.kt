/*
 * Holds the process-wide scanner fragment factory, which defaults lazily to
 * DefaultVoucherScannerFragmentFactory and can be replaced by assignment.
 */
package com.mineto.digital.msco.core.voucher.scanner

import com.mineto.digital.msco.util.util.mutableLazy

class VoucherScannerFragmentFactoryProvider {
    companion object {
        @JvmStatic
        var factory: VoucherScannerFragmentFactory by mutableLazy { DefaultVoucherScannerFragmentFactory() }
    }
}
