/*
 * Encodes a ULongArray as a LongArray view, writing each element as an inline long, and decodes by
 * storing each long at the builder's position.
 */
package serialization

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object LongArraySerializer : ArraySerializer<ULong, ULongArray, LongArrayBuilder>(UnsignedLongSerializer) {
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: LongArrayBuilder, checkIndex: Boolean) {
        val value = decoder.decodeInlineElement(descriptor, index).decodeLong()
        // Makes room for one more element.
        builder.ensureCapacity()
        // Post-increment stores at the old position, so after three reads position is 3 and slots
        // 0 to 2 are filled.
        builder.values[builder.position++] = value
    }

    override fun toBuilder(obj: ULongArray): LongArrayBuilder = obj.asLongArray().let { longs ->
        LongArrayBuilder().apply {
            values = longs
            position = longs.size
            // Capacity becomes at least 10: 3 elements grow to 10, 7 grow to 14 by doubling, and
            // 12 stay as they are.
            ensureCapacity(10)
        }
    }

    override fun empty(): ULongArray = longArrayOf().asULongArray()

    override fun getSize(obj: ULongArray): Int = obj.size

    override fun writeContent(encoder: CompositeEncoder, obj: ULongArray, size: Int) = obj
        .asLongArray()
        .run {
            for (index in 0..<size) { encoder.encodeInlineElement(descriptor, index).encodeLong(this[index]) }
        }
}
