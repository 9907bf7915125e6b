/*
 * Successful case of Result<T>, holding the produced value as result.
 */
package result

public data class Ok<T>(public val result: T) : Result<T>()
