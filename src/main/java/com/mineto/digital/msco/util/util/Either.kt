/*
 * Holds a value of one of two types. ifLeft and ifRight run a side effect and return the same
 * instance for chaining, while map folds either case into one result.
 */
package com.mineto.digital.msco.util.util

sealed class Either<out L, out R> {

    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()

    fun ifLeft(func: (L) -> Unit): Either<L, R> {
        if (this is Left) {
            func(this.value)
        }
        return this
    }

    fun ifRight(func: (R) -> Unit): Either<L, R> {
        if (this is Right) {
            func(this.value)
        }
        return this
    }

    /**
     * Both branches must return the same T.
     */
    internal fun <T> map(mapLeft: (L) -> T, mapRight: (R) -> T): T = when (this) {
        is Left -> mapLeft(value)
        is Right -> mapRight(value)
    }

    companion object {
        /**
         * These return the concrete Left or Right type, not Either.
         */
        fun <L> left(value: L) = Left(value)
        fun <R> right(value: R) = Right(value)
    }

}
