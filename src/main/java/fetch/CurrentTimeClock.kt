/*
 * Supplies the current wall-clock time in epoch milliseconds as a no-argument function.
 */
package fetch

object CurrentTimeClock : () -> Long {

    override fun invoke(): Long =
        System.currentTimeMillis()
}
