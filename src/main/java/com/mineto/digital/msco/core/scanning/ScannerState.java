package com.mineto.digital.msco.core.scanning;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * An enum to keep track of whether the scanner is scanning or paused.
 */
public enum ScannerState {
    /**
     * Scanner is actively reading codes.
     */
    SCANNING,
    PAUSED;

    private static final EnumEntries<ScannerState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ScannerState> getEntries() {
        return entries;
    }
}
