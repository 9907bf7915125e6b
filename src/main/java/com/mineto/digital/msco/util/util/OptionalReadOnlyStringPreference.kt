/*
 * A read-only delegate that returns the stored string for an Int key. When getString gives null,
 * it returns the default, which is null unless one is given.
 */
package com.mineto.digital.msco.util.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class OptionalReadOnlyStringPreference(private val prefs: PreferencesUtil, private val key: Int, private val default: String? = null) : ReadOnlyProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        return prefs.getString(key)?: default
    }
}
