/*
 * Property delegate for a Boolean preference keyed by a string resource id. Nothing is cached:
 * every read calls getBool with defaultValue, and every write calls putBool.
 */
package com.mineto.digital.msco.util.util

import androidx.annotation.StringRes
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BoolPreference(
    private val prefs: PreferencesUtil,
    @StringRes private val key: Int,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return prefs.getBool(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        prefs.putBool(key, value)
    }
}
