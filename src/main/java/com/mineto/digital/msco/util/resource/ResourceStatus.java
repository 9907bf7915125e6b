/*
 * Four load states, UNDETERMINED, SUCCESS, ERROR and LOADING; getEntries returns them as a
 * read-only list in that order.
 */
package com.mineto.digital.msco.util.resource;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum ResourceStatus {
    UNDETERMINED,
    SUCCESS,
    ERROR,
    LOADING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
