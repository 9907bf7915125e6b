package com.mineto.digital.msco.util.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * String preference Delegate for optional string values, that can both be read and written.
 *
 * @param prefs The PreferencesUtil Object which handles the actual reading/writing of the preference
 * @param defaultValue The value which gets returned if no preference exists
 */
class OptionalStringPreference(private val prefs: PreferencesUtil, private val key: Int, private val defaultValue: String? = null) : ReadWriteProperty<Any, String?> {
    /**
     * Assigning null deletes the entry rather than storing it, so a later read falls back to
     * defaultValue again.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) = when (value) {
        null -> prefs.remove(key)
        else -> prefs.putString(key, value)
    }

    /**
     * A stored string always wins over defaultValue; the default is returned only when the key has
     * no entry.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(key) ?: defaultValue
}
