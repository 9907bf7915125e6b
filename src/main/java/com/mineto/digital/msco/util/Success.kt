/*
 * Result holding a successful value, read by map, flatMap and getOrThrow.
 */
package com.mineto.digital.msco.util

data class Success<out T>(val value: T) : Result<T>()
