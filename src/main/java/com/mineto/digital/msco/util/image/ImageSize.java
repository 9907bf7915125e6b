/*
 * Three image size categories; getEntries returns them as a read-only list in declaration order.
 */
package com.mineto.digital.msco.util.image;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum ImageSize {
    MAP_ICON,
    THUMBNAIL,
    DETAIL_IMAGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
