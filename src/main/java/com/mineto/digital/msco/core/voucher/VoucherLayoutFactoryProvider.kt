/*
 * Holds the replaceable voucher layout factory, initially a DefaultVoucherLayoutFactory supplied
 * through mutableLazy.
 */
package com.mineto.digital.msco.core.voucher

import com.mineto.digital.msco.util.util.mutableLazy

object VoucherLayoutFactoryProvider {

    @JvmStatic
    var factory: VoucherLayoutFactory by mutableLazy { DefaultVoucherLayoutFactory() }

}
