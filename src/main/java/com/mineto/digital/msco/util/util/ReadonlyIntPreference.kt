package com.mineto.digital.msco.util.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Int preference Delegate for non-null int values, that can only be read.
 *
 * @param prefs The PreferencesUtil Object which handles the actual reading/writing of the preference
 */
class ReadonlyIntPreference(private val prefs: PreferencesUtil, private val key: Int, private val default: Int) : ReadOnlyProperty<Any, Int> {
    /**
     * Each access reads the store; a missing key yields default, which is passed on to getInt.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getInt(key, default)
}
