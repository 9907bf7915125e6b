/*
 * Function object that takes no arguments and returns null on every call.
 */
package app.function

object NullSupplier : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
