/*
 * Steps through chars from first to finalElement by step, including both ends. For example, 'a' to
 * 'c' with step 1 yields a, b, c.
 */
package util.chars

class CharProgressionIterator(
    first: Char,
    private val finalElement: Char,
    private val step: Int
) : Iterator<Char> {

    private var hasMore = if (step > 0) first <= finalElement else first >= finalElement
    /**
     * When the progression is empty, this holds finalElement, so the first next() call throws.
     */
    private var nextValue = if (hasMore) first.code else finalElement.code

    override fun hasNext(): Boolean = hasMore

    override fun next(): Char {
        val value = nextValue
        // Iteration stops only when the value equals finalElement exactly, so finalElement must be
        // first plus a whole number of steps.
        if (value == finalElement.code) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        }
        else {
            nextValue += step
        }
        return value.toChar()
    }
}
