/*
 * Enumerates the two kinds of network connection, WIFI and CELLULAR; getEntries returns a cached
 * Kotlin EnumEntries list.
 */
package com.mineto.digital.msco.core.networking.network;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NetworkType {
    WIFI,
    CELLULAR;

    private static final EnumEntries<NetworkType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NetworkType> getEntries() {
        return entries;
    }
}
