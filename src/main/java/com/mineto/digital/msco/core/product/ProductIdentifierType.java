/*
 * Kinds of product identifier: EAN code, ID or product number; getEntries returns a cached Kotlin
 * EnumEntries list of them.
 */
package com.mineto.digital.msco.core.product;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ProductIdentifierType {
    EAN,
    ID,
    PRODUCT_NUMBER;

    private static final EnumEntries<ProductIdentifierType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProductIdentifierType> getEntries() {
        return entries;
    }
}
