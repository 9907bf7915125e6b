/*
 * Adds one voucher-display request to the per-item cart callbacks.
 */
package com.mineto.digital.msco.core.cart;

public interface CartWithVouchersListener extends CartListener {
    void onShowVouchers();
}
