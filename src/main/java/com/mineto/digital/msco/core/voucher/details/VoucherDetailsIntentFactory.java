/*
 * Creates an Android Intent from a context and a voucher; the screen it targets is up to each
 * implementation.
 */
package com.mineto.digital.msco.core.voucher.details;

import android.content.Context;
import android.content.Intent;

import com.mineto.digital.msco.core.voucher.Voucher;

public interface VoucherDetailsIntentFactory {
    Intent createIntent(Context context, Voucher voucher);
}
