/*
 * Lists trace log actions; its only constant is SESSIONSTART, and getEntries returns a cached
 * Kotlin EnumEntries list.
 */
package com.mineto.digital.msco.core.networking.trace;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LogAction {
    SESSIONSTART;

    private static final EnumEntries<LogAction> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LogAction> getEntries() {
        return entries;
    }
}
