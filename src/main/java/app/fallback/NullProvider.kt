/*
 * A singleton function object that takes no arguments and always returns null.
 */
package app.fallback

object NullProvider : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
