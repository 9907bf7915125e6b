/*
 * Each constant carries an internal name equal to its own constant name, read through
 * getInternalName.
 */
package com.mineto.digital.msco.core.site;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * models the possible denied permissions together with their internal names
 */
public enum DeniedLocationPermission {
    LOCATION("LOCATION"),
    FINE_LOCATION("FINE_LOCATION"),
    BLE("BLE");

    private static final EnumEntries<DeniedLocationPermission> entries = EnumEntriesKt.enumEntries(values());
    private final String internalName;

    /**
     * The internal name is stored at construction and is a separate field from name(), so renaming
     * a constant does not change it.
     */
    DeniedLocationPermission(String internalName) {
        this.internalName = internalName;
    }

    public static EnumEntries<DeniedLocationPermission> getEntries() {
        return entries;
    }

    public final String getInternalName() {
        return this.internalName;
    }
}
