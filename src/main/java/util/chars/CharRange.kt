/*
 * An inclusive char range that is empty when first > last.
 */
package util.chars

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    public fun isEmpty(): Boolean = first > last

    /**
     * Every empty range equals every other empty range, so 'b'..'a' equals 'z'..'y'.
     */
    override public fun equals(other: Any?): Boolean =
            other is CharRange && (this.isEmpty() && other.isEmpty() ||
                    this.first == other.first && this.last == other.last)

    /**
     * Every empty range hashes to -1 so that the hash agrees with equals. 'a'..'c' hashes to
     * 31*97+99 = 3106.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"

    private companion object {
        init {
            // Builds an empty range (first > last) once when the class loads.
            CharRange(1.toChar(), 0.toChar())
        }
    }
}
