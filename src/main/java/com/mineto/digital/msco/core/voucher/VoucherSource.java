/*
 * Lists where a voucher entered the flow: the product scanner, the voucher scanner, the voucher
 * list or manual code entry. getEntries returns a list built once from values().
 */
package com.mineto.digital.msco.core.voucher;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum VoucherSource {
    PRODUCT_SCANNER,

    VOUCHER_SCANNER,

    VOUCHER_LIST,

    /** Manually redeemed voucher via code. */
    MANUAL_ENTRY;

    private static final EnumEntries<VoucherSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VoucherSource> getEntries() {
        return $ENTRIES;
    }
}
