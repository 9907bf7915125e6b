/*
 * A property delegate that maps a Long property onto PreferencesUtil getLong and putLong under one
 * Int key. Reads pass the default, and the owner and the property are not used.
 */
package com.mineto.digital.msco.util.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreference(private val prefs: PreferencesUtil, private val key: Int, private val default: Long) : ReadWriteProperty<Any, Long> {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        prefs.putLong(key, value)
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return prefs.getLong(key, default)
    }
}
