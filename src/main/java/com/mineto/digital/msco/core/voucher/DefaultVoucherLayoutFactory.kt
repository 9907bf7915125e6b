/*
 * Picks the default layout for each VoucherViewType and passes it the context and listener.
 * Because the when is used as an expression with no else branch, a new type will not compile until
 * it gets a branch here.
 */
package com.mineto.digital.msco.core.voucher

import android.content.Context

public class DefaultVoucherLayoutFactory: VoucherLayoutFactory {

    override fun createVoucherLayout(
        context: Context,
        type: VoucherViewType,
        voucherLayoutListener: VoucherLayoutListener
    ): VoucherLayout {
        return when (type) {
            VoucherViewType.CART -> DefaultCartVoucherLayout(context, voucherLayoutListener)
            VoucherViewType.VOUCHER_LIST -> DefaultVoucherListVoucherLayout(context, voucherLayoutListener)
            VoucherViewType.SCAN_OVERLAY -> DefaultScanOverlayVoucherLayout(context, voucherLayoutListener)
        }
    }
}
