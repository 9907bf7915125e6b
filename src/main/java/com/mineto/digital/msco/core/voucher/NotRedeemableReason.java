package com.mineto.digital.msco.core.voucher;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
/**
 * Each constant names why a voucher cannot be redeemed.
 */
public enum NotRedeemableReason {
    /** Not enough coins. */
    VOUCHERS_WARNING_NOT_ENOUGH_COINS,

    /** Voucher cannot be redeemed when not in the store. */
    VOUCHER_SCAN_NOT_REDEEM_WHEN_NOT_IN_STORE;

    /**
     * Built once from values(), so it keeps declaration order; reordering the constants changes
     * getEntries().
     */
    private static final EnumEntries<NotRedeemableReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotRedeemableReason> getEntries() {
        return $ENTRIES;
    }
}
