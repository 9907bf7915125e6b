package com.mineto.digital.msco.util.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * String preference Delegate for string values, that can both be read and written.
 *
 * @param prefs The PreferencesUtil Object which handles the actual reading/writing of the preference
 * @param default The value which gets returned if no preference exists.
 */
class StringPreference(private val prefs: PreferencesUtil, private val key: Int, private val default: String) : ReadWriteProperty<Any, String> {
    /**
     * A non-null value is always written; this delegate cannot remove the key.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = prefs.putString(key, value)

    /**
     * An entry that has been removed makes this return default again.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getString(key) ?: default
}
