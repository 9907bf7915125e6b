/*
 * Finds an enum constant by name regardless of case, so "red" matches RED. Falls back to null or
 * to a given default.
 */
package com.mineto.digital.msco.util.util

object EnumExt {
    inline fun <reified T : Enum<T>> valueOrNull(name: String): T? {
        return T::class.java.enumConstants?.find { it.name.equals(name, ignoreCase = true) }
    }

    inline fun <reified T : Enum<T>> valueOrDefault(name: String, default: T): T {
        return valueOrNull<T>(name) ?: default
    }
}
