/*
 * Works like lazy but can also be assigned. The initializer runs at most once, on the first read,
 * and not at all if a set comes first.
 */
package com.mineto.digital.msco.util.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MutableLazy<T>(private val initializer: () -> T) : ReadWriteProperty<Any?, T> {
    object Uninitialized
    /**
     * A sentinel is used instead of null, so a stored null still counts as initialized.
     */
    private var value: Any? = Uninitialized

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        var v = value
        // The read outside the lock skips locking once a value is set. The second check inside the
        // lock stops two threads from both running the initializer.
        if (v === Uninitialized) {
            synchronized(this) {
                if (value === Uninitialized)
                    value = initializer()
                v = value
            }
        }
        @Suppress("UNCHECKED_CAST")
        return (v as T)
    }

    fun isInitialized(): Boolean {
        return value !== Uninitialized
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            // A set after an earlier read or set still succeeds but prints a warning. When thisRef
            // is null, no warning is printed.
            if (isInitialized() && thisRef != null) {
                System.err.println("[MSCO SDK] WARNING: ${thisRef.javaClass.name}::${property.name} set but was already read/set before!")
            }
            this.value = value
        }
    }
}

fun <T> mutableLazy(initializer: () -> T): MutableLazy<T> = MutableLazy(initializer)
