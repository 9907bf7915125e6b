package com.mineto.digital.msco.util.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Long preference Delegate for non-null long values, that can only be read.
 *
 * @param prefs The PreferencesUtil Object which handles the actual reading/writing of the preference
 */
class ReadonlyLongPreference(private val prefs: PreferencesUtil, private val key: Int, private val default: Long) : ReadOnlyProperty<Any, Long> {
    /**
     * Each access reads the store; default is returned only when the key has no entry.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getLong(key, default)
}
