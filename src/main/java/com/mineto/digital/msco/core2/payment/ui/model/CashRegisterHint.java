/*
 * The three cash register hints are self-checkout, self-checkout with a reminder to scan products,
 * and cashier-operated. getEntries returns a list built once from values().
 */
package com.mineto.digital.msco.core2.payment.ui.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum CashRegisterHint {
    SELF_CHECKOUT,
    SELF_CHECKOUT_WITH_SCAN_PRODUCTS_REMINDER,
    CASHIER_OPERATED;

    private static final EnumEntries<CashRegisterHint> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CashRegisterHint> getEntries() {
        return $ENTRIES;
    }
}
