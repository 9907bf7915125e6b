/*
 * Mutable builder over a persistent hash map: edits replace root through TrieNode calls that
 * receive this builder, and a() turns the current root and size back into a PersistentHashMap.
 * That call reuses source while root is still the same object. size and modCount change only
 * through updateSize, and put and remove read previousValue back after their node call.
 */
package app.collections2

import D0.a_2
import D0.b_2
import z0.d_2

class PersistentMapBuilder<K, V>(
    var source: PersistentHashMap<K, V>
) : AbstractMutableMap<K, V>(),
    d_2<K, V> {

    var root: TrieNode<K, V> = source.root

    var ownership: b_2 = b_2()

    override var size: Int = source.size

    var previousValue: Any? = null

    var modCount: Int = 0

    /**
     * Compares root by identity. If it is unchanged, source is returned as it is; otherwise a new
     * ownership value is installed and a fresh map is built and cached in source.
     */
    override fun a(): PersistentHashMap<K, V> {
        source = if (root === source.root) {
            source
        } else {
            ownership = b_2()
            PersistentHashMap(root, size)
        }
        return source
    }

    override val keys: MutableSet<K>
        get() = BuilderSetView(1, this)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = BuilderSetView(0, this)

    override val values: MutableCollection<V>
        get() = MutableValueCollection(this)

    override fun clear() {
        root = TrieNode.EMPTY
        updateSize(0)
    }

    override fun containsKey(key: K): Boolean {
        return root.d(key.hashCode(), 0, key)
    }

    override fun get(key: K): V? {
        return root.g(key.hashCode(), 0, key)
    }

    override fun put(key: K, value: V): V? {
        previousValue = null
        root = root.l(key.hashCode(), key, value, 0, this)
        @Suppress("UNCHECKED_CAST")
        return previousValue as V?
    }

    /**
     * A builder argument is first turned into a map through its own a(). Any other map falls back
     * to AbstractMutableMap.putAll, which calls put once per entry.
     */
    override fun putAll(from: Map<out K, V>) {
        @Suppress("UNCHECKED_CAST")
        val fromPersistentMap: PersistentHashMap<K, V>? = when (from) {
            is PersistentHashMap<*, *> -> from as PersistentHashMap<K, V>
            is PersistentMapBuilder<*, *> -> (from as PersistentMapBuilder<K, V>).a()
            else -> null
        }
        if (fromPersistentMap != null) {
            val intersectionCounter = a_2()
            intersectionCounter.a = 0
            val oldSize = size
            this.root = this.root.m(fromPersistentMap.root, 0, intersectionCounter, this)
            // Shared keys are subtracted once: 3 own keys plus 2 incoming keys with 1 in common
            // gives 4.
            val newSize = oldSize + fromPersistentMap.size - intersectionCounter.a
            if (oldSize != newSize) {
                updateSize(newSize)
            }
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: K): V? {
        previousValue = null
        val newRoot = root.n(key.hashCode(), key, 0, this)
        root = newRoot ?: TrieNode.EMPTY
        @Suppress("UNCHECKED_CAST")
        return previousValue as V?
    }

    override fun remove(key: K, value: V): Boolean {
        val oldSize = size
        val newRoot = root.o(key.hashCode(), key, value, 0, this)
        root = newRoot ?: TrieNode.EMPTY
        return oldSize != size
    }

    fun updateSize(newSize: Int) {
        size = newSize
        modCount++
    }
}
