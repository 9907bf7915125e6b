/*
 * Three kinds of scanner info view that ScannerInfoViewFactory can be asked to build; getEntries
 * lists them in declaration order.
 */
package com.mineto.digital.msco.util.scanner;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum ScannerInfoViewType {
    SAVE_BATTERY,
    CAMERA_PERMISSION_DENIED,
    SITE_EXITED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
