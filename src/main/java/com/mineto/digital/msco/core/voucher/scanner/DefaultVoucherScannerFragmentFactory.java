/*
 * Default factory that returns a new VoucherScannerFragment on every getFragment call and never
 * reuses one.
 */
package com.mineto.digital.msco.core.voucher.scanner;

public final class DefaultVoucherScannerFragmentFactory implements VoucherScannerFragmentFactory {
    public static final int $stable = 0;

    @Override
    public VoucherScannerFragment getFragment() {
        return new VoucherScannerFragment();
    }
}
