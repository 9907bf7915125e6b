/*
 * A voucher failure tagged with its kind; the enum name is passed to the base Error.
 */
package com.mineto.digital.msco.core.voucher

import com.mineto.digital.msco.util.Error

data class VoucherError(val type: Type) : Error(type.name) {

    enum class Type {
        VOUCHER_NOT_FOUND,
        VOUCHER_ALREADY_EXISTS,
        INTERCEPTOR_VETOED
    }
}
