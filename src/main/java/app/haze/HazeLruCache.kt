/*
 * LRU cache whose kind chooses its behavior. Kind 0 creates no value for a missing key, ignores
 * removals and gives every entry a size of 1; any other kind hands each of these hooks to U.q_2.
 */
package app.haze

/**
 * LRU cache.
 */
internal class HazeLruCache(
    maxSize: Int,
    private val kind: Int
) : U.q_2<Any, Any>(maxSize) {
    override fun create(key: Any): Any? {
        return when (kind) {
            0 -> null
            else -> super.create(key)
        }
    }

    override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any, newValue: Any?) {
        when (kind) {
            0 -> {}
            else -> super.entryRemoved(evicted, key, oldValue, newValue)
        }
    }

    override fun sizeOf(key: Any, value: Any): Int {
        return when (kind) {
            0 -> 1
            else -> super.sizeOf(key, value)
        }
    }
}
