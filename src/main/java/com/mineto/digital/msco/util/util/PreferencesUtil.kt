package com.mineto.digital.msco.util.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Util to facilitate setting and reading values from [android.content.SharedPreferences]
 *
 * @param context [Context] related to the [android.content.SharedPreferences.Editor] and
 * [android.content.SharedPreferences].
 */
open class PreferencesUtil(val context: Context) {

    companion object {
        /**
         * Create PreferencesUtil from context
         */
        @JvmStatic
        fun of(context: Context) = PreferencesUtil(context)
    }

    /**
     * All instances read and write the context's default SharedPreferences file, so two
     * PreferencesUtil objects see the same entries.
     */
    private val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

    // region Setting preferences

    /**
     * Sets given boolean [key], [value] preference.
     */
    fun putBool(key: String, value: Boolean) {
        // apply() updates the in-memory map at once and writes to disk in the background, so
        // callers get no success result.
        preferences.edit()
                .putBoolean(key, value)
                .apply()
    }

    /**
     * Sets given boolean [resId], [value] preference.
     */
    fun putBool(resId: Int, value: Boolean) {
        // Int keys are string resource ids; the resolved string is the real preference key, so
        // this and the String overload touch the same entry when the strings match.
        preferences.edit()
                .putBoolean(context.resources.getString(resId), value)
                .apply()
    }

    /**
     * Sets given boolean [resId], [fallbackResId] preference.
     */
    fun putBoolWithFallbackResId(resId: Int, fallbackResId: Int) {
        // The resource default is copied into the preferences, so it stays stored even if the
        // resource value changes later.
        val value = context.resources.getBoolean(fallbackResId)
        putBool(resId, value)
    }

    /**
     * Sets given float [key], [value] preference.
     */
    fun putFloat(key: String, value: Float) {
        // Reading a float entry with a getter of another type makes SharedPreferences throw
        // ClassCastException.
        preferences.edit()
                .putFloat(key, value)
                .apply()
    }

    /**
     * Sets given float [resId], [value] preference.
     */
    fun putFloat(resId: Int, value: Float) {
        // Same entry as putFloat(key, value) when the resource string equals that key.
        preferences.edit()
                .putFloat(context.resources.getString(resId), value)
                .apply()
    }

    /**
     * Sets given int [resId], [value] preference.
     */
    fun putInt(resId: Int, value: Int) {
        // Stored as an int; reading this key through getLong or getBool throws ClassCastException
        // in SharedPreferences.
        preferences.edit()
                .putInt(context.resources.getString(resId), value)
                .apply()
    }

    /**
     * Sets given int [resId], [fallbackResId] preference.
     */
    fun putIntWithFallbackResId(resId: Int, fallbackResId: Int) =
            putInt(resId, context.resources.getInteger(fallbackResId))

    /**
     * Sets given long preference [key], [value] preference.
     */
    fun putLong(key: String, value: Long) {
        // Stored as a long; getInt on the same key would throw ClassCastException.
        preferences.edit()
                .putLong(key, value)
                .apply()
    }

    /**
     * Sets given long [resId], [value] preference.
     */
    fun putLong(resId: Int, value: Long) {
        // Pairs with getLong(resId, ...); the value is not converted from any int stored earlier
        // under this key.
        preferences.edit()
                .putLong(context.resources.getString(resId), value)
                .apply()
    }

    /**
     * Sets given long [resId], [fallbackResId] preference.
     */
    fun putLongWithFallbackResId(resId: Int, fallbackResId: Int) =
            putLong(resId, context.resources.getInteger(fallbackResId).toLong())

    /**
     * Sets given [resId] to [defValue] in [SharedPreferences].
     */
    fun putString(resId: Int, defValue: String) {
        // Despite the name, defValue is the value written, not a fallback.
        preferences.edit()
                .putString(context.resources.getString(resId), defValue)
                .apply()
    }

    /**
     * Sets given [resId] to [fallbackResId] in [SharedPreferences].
     */
    fun putStringWithFallbackResId(resId: Int, fallbackResId: Int) =
            putString(resId, context.resources.getString(fallbackResId))

    // endregion

    /**
     * Determines whether preferences contain given [resId].
     */
    fun contains(resId: Int) = preferences.contains(context.resources.getString(resId))

    /**
     * Gets boolean [key] preference.
     */
    fun getBool(key: String, defaultValue: Boolean): Boolean =
            preferences.getBoolean(key, defaultValue)

    /**
     * Gets boolean [resId] preference.
     */
    fun getBool(resId: Int, defaultValue: Boolean): Boolean =
            preferences.getBoolean(context.resources.getString(resId), defaultValue)

    /**
     * Gets boolean [resId] preference, auto-handling given [fallbackResId].
     */
    fun getBoolWithFallbackResId(resId: Int, fallbackResId: Int): Boolean =
            getBool(resId, context.resources.getBoolean(fallbackResId))

    /**
     * Gets float preference [key] value, returning [defaultValue] if the preference does not exist.
     *
     * @return Desired preference or [defaultValue] if it does not exist.
     */
    fun getFloat(key: String, defaultValue: Float): Float = preferences.getFloat(key, defaultValue)

    /**
     * Gets float preference [resId] value, returning [defaultValue] if the preference does not
     * exist.
     *
     * @return Desired preference or [defaultValue] if it does not exist.
     */
    fun getFloat(resId: Int, defaultValue: Float): Float =
            preferences.getFloat(context.resources.getString(resId), defaultValue)

    /**
     * Gets long [resId] preference.
     */
    fun getLong(resId: Int, defaultValue: Long): Long =
            preferences.getLong(context.resources.getString(resId), defaultValue)

    /**
     * Gets long [resId] preference, auto-handling given [fallbackResId].
     */
    fun getLongWithFallbackResId(resId: Int, fallbackResId: Int): Long =
            getLong(resId, context.resources.getInteger(fallbackResId).toLong())

    /**
     * Gets int [resId] preference.
     */
    fun getInt(resId: Int, defaultValue: Int?): Int =
            preferences.getInt(context.resources.getString(resId), defaultValue!!)

    /**
     * Gets int [resId] preference, auto-handling given [fallbackResId].
     */
    fun getIntWithFallbackResId(resId: Int, fallbackResId: Int): Int =
            getInt(resId, context.resources.getInteger(fallbackResId))

    /**
     * Gets long preference [key] value, returning [defaultValue] if the preference does not exist.
     *
     * @return Desired preference or [defaultValue] if it does not exist.
     */
    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    /**
     * Gets [resId] from [SharedPreferences] or returns null if such key does not exist.
     */
    fun getString(resId: Int): String? =
            preferences.getString(context.resources.getString(resId), null)

    /**
     * Gets [SharedPreferences] value, returning [defValue] if the value does not exist.
     *
     * @param resId identifier for value to extract from preferences.
     * @return Desired value from preferences or [defValue] if value does not exist.
     */
    fun getString(resId: Int, defValue: String): String =
            preferences.getString(context.resources.getString(resId), defValue) ?: defValue

    /**
     * Gets [resId] from [SharedPreferences] or returns [fallbackResId] if null.
     */
    fun getStringWithFallbackResId(resId: Int, fallbackResId: Int): String =
            getString(resId, context.resources.getString(fallbackResId))

    /**
     * Remove given [resId] preference.
     */
    fun remove(resId: Int) {
        // After removal, getString(resId) returns null and the typed getters return whatever
        // default the caller passes.
        preferences.edit()
                .remove(context.resources.getString(resId))
                .apply()
    }
}
