package com.mineto.digital.msco.util.util

/**
 * [BoolPreference] Delegate.
 */
fun PreferencesUtil.booleanPref(key: Int, default: Boolean): BoolPreference =
        BoolPreference(this, key, default)

/**
 * [BoolPreference] Delegate.
 */
fun PreferencesUtil.booleanPref(key: Int, defaultResId: Int): BoolPreference =
        BoolPreference(this, key, context.resources.getBoolean(defaultResId))

/**
 * [IntPreference] Delegate.
 */
fun PreferencesUtil.intPref(key: Int, default: Int): IntPreference =
        IntPreference(this, key, default)

/**
 * [IntPreference] Delegate.
 */
fun PreferencesUtil.intPrefWithResDefault(key: Int, defaultResId: Int): IntPreference =
        IntPreference(this, key, context.resources.getInteger(defaultResId))

/**
 * [LongPreference] Delegate.
 */
fun PreferencesUtil.longPref(key: Int, default: Long): LongPreference =
        LongPreference(this, key, default)

/**
 * [LongPreference] Delegate.
 */
fun PreferencesUtil.longPrefWithResDefault(key: Int, defaultResId: Int): LongPreference =
        LongPreference(this, key, context.resources.getInteger(defaultResId).toLong())

/**
 * [OptionalReadOnlyStringPreference] Delegate.
 */
@Suppress("SpellCheckingInspection")
fun PreferencesUtil.optionalReadOnlyStringPref(key: Int, default: String? = null): OptionalReadOnlyStringPreference =
        OptionalReadOnlyStringPreference(this, key, default)

/**
 * [OptionalReadOnlyStringPreference] Delegate with [defaultId] resource id for default value.
 */
@Suppress("SpellCheckingInspection")
fun PreferencesUtil.optionalReadOnlyStringPref(key: Int, defaultId: Int): OptionalReadOnlyStringPreference =
        OptionalReadOnlyStringPreference(this, key, context.resources.getString(defaultId))

/**
 * [OptionalStringPreference] Delegate.
 */
fun PreferencesUtil.optionalStringPref(key: Int, default: String? = null): OptionalStringPreference =
        OptionalStringPreference(this, key, default)

/**
 * [OptionalStringPreference] Delegate with [defaultId] resource id for default value.
 */
fun PreferencesUtil.optionalStringPref(key: Int, defaultId: Int): OptionalStringPreference =
        OptionalStringPreference(this, key, context.resources.getString(defaultId))

/**
 * [ReadonlyBoolPreference] Delegate.
 */
fun PreferencesUtil.readOnlyBooleanPref(key: Int, default: Boolean): ReadonlyBoolPreference =
        ReadonlyBoolPreference(this, key, default)

/**
 * [ReadonlyBoolPreference] Delegate.
 */
@Suppress("SpellCheckingInspection")
fun PreferencesUtil.readOnlyBooleanPref(key: Int, defaultResId: Int): ReadonlyBoolPreference =
        ReadonlyBoolPreference(this, key, context.resources.getBoolean(defaultResId))

/**
 * [ReadonlyIntPreference] Delegate.
 */
@Suppress("SpellCheckingInspection")
fun PreferencesUtil.readOnlyIntPref(key: Int, default: Int): ReadonlyIntPreference =
        ReadonlyIntPreference(this, key, default)

/**
 * [ReadonlyIntPreference] Delegate.
 */
@Suppress("SpellCheckingInspection")
fun PreferencesUtil.readOnlyIntPrefWithResDefault(key: Int, defaultResId: Int): ReadonlyIntPreference =
        ReadonlyIntPreference(this, key, context.resources.getInteger(defaultResId))

/**
 * [ReadonlyLongPreference] Delegate.
 */
fun PreferencesUtil.readOnlyLongPref(key: Int, default: Long): ReadonlyLongPreference =
        ReadonlyLongPreference(this, key, default)

/**
 * [ReadonlyStringPreference] Delegate.
 */
fun PreferencesUtil.readOnlyStringPref(key: Int, default: String): ReadonlyStringPreference =
        ReadonlyStringPreference(this, key, default)

/**
 * [ReadonlyStringPreference] Delegate.
 */
@Suppress("SpellCheckingInspection")
fun PreferencesUtil.readOnlyStringPref(key: Int, defaultResId: Int): ReadonlyStringPreference =
        ReadonlyStringPreference(this, key, context.resources.getString(defaultResId))

/**
 * [StringPreference] Delegate.
 */
fun PreferencesUtil.stringPref(key: Int, default: String): StringPreference =
        StringPreference(this, key, default)

/**
 * [StringPreference] Delegate.
 */
fun PreferencesUtil.stringPref(key: Int, defaultResId: Int): StringPreference =
        StringPreference(this, key, context.resources.getString(defaultResId))
