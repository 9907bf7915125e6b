/*
 * Holds either a Success value or an Error and lets work be chained on it. map and flatMap
 * transform only a Success, checkIfSuccess and onSuccess test or act on its value, and getOrThrow
 * unwraps it.
 */
package com.mineto.digital.msco.util

sealed class Result<out T> {
    companion object {
        fun <T> success(value: T) = Success(value)

        fun error(message: String, cause: Throwable? = null) = Error(message, cause)
    }

    /**
     * Any value that is not a Success is returned unchanged under the new type, so the first
     * failure passes through the whole chain.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <R> flatMap(mapping: (T) -> Result<R>): Result<R> = when (this) {
        is Success -> mapping(value)
        else -> this as Result<R>
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <R> map(mapping: (T) -> R): Result<R> = when (this) {
        is Success -> Success(mapping(value))
        else -> this as Result<R>
    }

    inline fun checkIfSuccess(check: (T) -> Boolean): Boolean = when (this) {
        is Success -> check(this.value)
        else -> false
    }

    inline fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success) {
            action(this.value)
        }
        return this
    }

    fun getOrThrow(throwableProvider: Result<T>.() -> Throwable): T = when (this) {
        is Success -> this.value
        is Error -> throw throwableProvider(this)
        else -> throw IllegalStateException("Not a terminal state: $this")
    }
}
