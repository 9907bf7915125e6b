/*
 * Names the three places a voucher view can be shown, and VoucherLayoutFactory takes one when it
 * creates a layout. getEntries returns a cached list of the constants.
 */
package com.mineto.digital.msco.core.voucher;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum VoucherViewType {
    CART,

    VOUCHER_LIST,

    SCAN_OVERLAY;

    private static final EnumEntries<VoucherViewType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VoucherViewType> getEntries() {
        return $ENTRIES;
    }
}
