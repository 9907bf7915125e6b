/*
 * Predicate over HazeArea values: both instances return isValid, and any other argument, null
 * included, makes the cast throw.
 */
package app.haze

internal class ValidAreaPredicate(private val kind: Int) : (Any?) -> Boolean {

    companion object {
        val VALID_AREA = ValidAreaPredicate(0)
        val VALID_AREA_ALT = ValidAreaPredicate(1)
    }

    override fun invoke(area: Any?): Boolean {
        return when (kind) {
            0 -> (area as HazeArea).isValid()
            else -> (area as HazeArea).isValid()

        }
    }
}
