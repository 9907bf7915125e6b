/*
 * A property delegate that stores an Int through PreferencesUtil under a fixed Int key. Reads pass
 * the default, and the owner and the property are never used.
 */
package com.mineto.digital.msco.util.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(private val prefs: PreferencesUtil, private val key: Int, private val default: Int) : ReadWriteProperty<Any, Int> {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        prefs.putInt(key, value)
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return prefs.getInt(key, default)
    }
}
