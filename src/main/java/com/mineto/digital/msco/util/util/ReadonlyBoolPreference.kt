package com.mineto.digital.msco.util.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Boolean preference Delegate for non-null boolean values, that can only be read.
 *
 * @param prefs The PreferencesUtil Object which handles the actual reading/writing of the preference
 */
class ReadonlyBoolPreference(private val prefs: PreferencesUtil, private val key: Int, private val default: Boolean) : ReadOnlyProperty<Any, Boolean> {
    /**
     * Each read goes to the store, so changes made elsewhere show up on the next property access.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getBool(key, default)
}
