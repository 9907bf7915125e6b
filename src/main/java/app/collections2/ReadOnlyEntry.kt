/*
 * Read-only map entry that equals any Map.Entry with an equal key and value, ignoring kind. Its
 * hash XORs the key and value hashes, with null counting as 0.
 */
package app.collections2

class ReadOnlyEntry<K, V>(
    val kind: Int,
    override val key: K,
    override val value: V
) : Map.Entry<K, V> {

    override fun equals(register: Any?): Boolean {
        return register is Map.Entry<*, *> && (
                register.key == key && register.value == value
                )
    }

    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
