/*
 * Failure case of Result<T>, holding the Throwable raised instead of a value.
 */
package result

public data class Thrown<T>(public val throwable: Throwable) : Result<T>()
