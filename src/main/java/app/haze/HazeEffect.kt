/*
 * Value type for a tint, bounds and outline path, equal when all three match.
 */
package app.haze

internal class HazeEffect(
    val tint: Long,
    val bounds: O0.d_2,
    val path: P0.K_2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HazeEffect) return false

        // Tint equality goes through P0.t_2.c, while bounds and path use their own equals.
        if (!P0.t_2.c(tint, other.tint)) return false
        if (bounds != other.bounds) return false
        if (path != other.path) return false

        return true
    }

    /**
     * Combines tint, bounds and path with factor 31, the same fields equals checks.
     */
    override fun hashCode(): Int {
        var result = tint.hashCode()
        result = 31 * result + bounds.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "Effect(tint=${P0.t_2.i(tint)}, bounds=$bounds, path=$path)"
    }
}
