/*
 * Accumulates longs in a growable buffer, and build copies out only the first position slots as a
 * ULongArray.
 */
package serialization

import kotlin.math.max

class LongArrayBuilder() : ArrayBuilder() {
    lateinit var values: LongArray
    var position = 0

    override fun build(): Any = values.copyOf(position).asULongArray()

    override fun ensureCapacity(requiredCapacity: Int) {
        if (values.size < requiredCapacity) {
            // The buffer grows to the larger of the needed size and double the current size: 4
            // slots needing 5 become 8.
            values = values.copyOf(max(requiredCapacity, values.size * 2))
        }
    }

    override fun size(): Int = position
}
