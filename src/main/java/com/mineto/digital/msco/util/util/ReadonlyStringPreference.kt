package com.mineto.digital.msco.util.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * String preference Delegate for non-null string values, that can only be read.
 *
 * @param prefs The PreferencesUtil Object which handles the actual reading/writing of the preference
 */
class ReadonlyStringPreference(private val prefs: PreferencesUtil, private val key: Int, private val default: String) : ReadOnlyProperty<Any, String> {
    /**
     * Uses the nullable getter, so only a missing entry yields default.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getString(key) ?: default
}
