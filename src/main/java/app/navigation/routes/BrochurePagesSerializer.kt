/*
 * Serializes BrochurePages with every field optional. Decoding records which of the three elements
 * arrived in a bit mask (1 for brochureId, 2 for regionId, 4 for currentPageIndex). The
 * BrochurePages secondary constructor then substitutes the default null, empty string or 0 for
 * each element whose bit is clear. Encoding mirrors this: an element equal to its default is
 * skipped unless the encoder asks for defaults, so decoding the output restores the same values.
 * Element indices must match across the descriptor, childSerializers, deserialize and serialize.
 */
package app.navigation.routes

import builtins.NullableSerializers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import serialization.IntValueSerializer
import serialization.PluginSerializer
import serialization.SerializerHelpers
import serialization.StringValueSerializer

object BrochurePagesSerializer : PluginSerializer<BrochurePages> {
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializerString = StringValueSerializer.INSTANCE
        // Only index 0 is wrapped as nullable, because brochureId is the only field that may hold
        // null. regionId and currentPageIndex use the plain serializers.
        return arrayOf(
            NullableSerializers.nullable(serializerString),
            serializerString,
            IntValueSerializer.INSTANCE,
        )
    }

    override fun deserialize(decoder: Decoder): BrochurePages {
        val descriptor = this.descriptor
        val decoder = decoder.beginStructure(descriptor)
        var brochureId: String? = null
        var regionId: String? = null
        var decoding = true
        var currentPageIndex = 0
        var mask = 0
        while (decoding) {
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    // The current value is passed as the previous value, and a repeated index 0
                    // overwrites the earlier result. A decoded null still sets bit 1 and yields a
                    // null brochureId.
                    brochureId = decoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        StringValueSerializer.INSTANCE,
                        brochureId,
                    ) as String?
                    mask = mask or 1
                }

                1 -> {
                    // If this element never arrives, regionId stays null here and bit 2 stays
                    // clear. The constructor then uses an empty string instead of casting the
                    // null.
                    regionId = decoder.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }

                2 -> {
                    currentPageIndex = decoder.decodeIntElement(descriptor, 2)
                    mask = mask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder.endStructure(descriptor)
        return BrochurePages(brochureId, mask, currentPageIndex, regionId)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "de.tellanex.feature.brochure.view.BrochureRoutes.BrochurePages",
        this,
        3,
    ).apply {
        addElement(
            name = "brochureId",
            isOptional = true,
        )
        addElement(
            name = "regionId",
            isOptional = true,
        )
        addElement(
            name = "currentPageIndex",
            isOptional = true,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: BrochurePages,
    ) {
        val descriptor = this.descriptor
        val encoder = encoder.beginStructure(descriptor)
        // Fields holding their default value are skipped unless defaults are to be encoded
        if (encoder.shouldEncodeDefaults(descriptor) || value.brochureId != null) {
            encoder.encodeNullableSerializableElement(
                descriptor,
                0,
                StringValueSerializer.INSTANCE,
                value.brochureId,
            )
        }
        if (encoder.shouldEncodeDefaults(descriptor) || value.regionId != "") {
            encoder.encodeStringElement(
                descriptor,
                1,
                value.regionId,
            )
        }
        if (encoder.shouldEncodeDefaults(descriptor) || value.currentPageIndex != 0) {
            encoder.encodeIntElement(
                2,
                value.currentPageIndex,
                descriptor,
            )
        }
        encoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = SerializerHelpers.EMPTY_SERIALIZER_ARRAY
}
