/*
 * Implements VoucherDetailsIntentFactory by delegating to VoucherDetailsActivity.createIntent, so
 * callers get an intent that carries the voucher as an extra.
 */
package com.mineto.digital.msco.core.voucher.details

import android.content.Context
import android.content.Intent
import com.mineto.digital.msco.core.voucher.Voucher

class DefaultVoucherDetailsIntentFactory : VoucherDetailsIntentFactory {
    override fun createIntent(context: Context, voucher: Voucher): Intent {
        return VoucherDetailsActivity.createIntent(context, voucher)
    }
}
