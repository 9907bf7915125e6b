/*
 * Holds a replaceable shared VoucherRepository, initially created through mutableLazy.
 */
package com.mineto.digital.msco.core.voucher

import com.mineto.digital.msco.util.util.mutableLazy

object VoucherRepositoryProvider {

    @JvmStatic
    var repository: VoucherRepository by mutableLazy { VoucherRepository() }

}
