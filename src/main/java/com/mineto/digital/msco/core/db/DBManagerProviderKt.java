/*
 * Declares two private constants holding database name strings, a main one and a fallback-products
 * one.
 */
package com.mineto.digital.msco.core.db;

public final class DBManagerProviderKt {
    private static final String DATABASE_NAME = "shopmap_db";
    private static final String DATABASE_FALLBACK_PRODUCTS_NAME = "shopmap_db_fallback";
}
