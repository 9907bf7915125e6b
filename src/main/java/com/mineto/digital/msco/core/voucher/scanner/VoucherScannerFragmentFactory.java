/*
 * Supplies VoucherScannerFragment instances, so callers can swap in another source of the
 * fragment.
 */
package com.mineto.digital.msco.core.voucher.scanner;

public interface VoucherScannerFragmentFactory {
    VoucherScannerFragment getFragment();
}
