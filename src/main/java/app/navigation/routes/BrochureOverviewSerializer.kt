/*
 * Encodes a BrochureOverview as a three-element structure, two strings then an int, at element
 * indices 0, 1 and 2, and decodes it back. Decoding accepts the elements in whatever order the
 * decoder reports them and records each one in a bit mask. It then hands the mask to
 * BrochureOverview's second constructor, which throws a missing-field error unless all three were
 * seen. The descriptor, childSerializers, serialize and deserialize must keep the same index for
 * each field.
 */
package app.navigation.routes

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

object BrochureOverviewSerializer : PluginSerializer<BrochureOverview> {
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringValueSerializer.INSTANCE,
            StringValueSerializer.INSTANCE,
            IntValueSerializer.INSTANCE,
        )

    override fun deserialize(decoder: Decoder): BrochureOverview {
        val descriptor = this.descriptor
        val decoder = decoder.beginStructure(descriptor)
        var brochureId: String? = null
        var mask = 0
        // This stays 0 if index 2 never arrives. The mask then lacks bit 4 and construction
        // throws, so the 0 never ends up in a route.
        var currentPageIndex = 0
        var regionId: String? = null
        var decoding = true
        while (decoding) {
            // decodeElementIndex returns -1 once the structure has no more elements. Any index
            // above 2 names a field this descriptor does not know and aborts decoding.
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    brochureId = decoder.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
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
        return BrochureOverview(brochureId, mask, currentPageIndex, regionId)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "de.tellanex.feature.brochure.view.BrochureRoutes.BrochureOverview",
        this,
        3,
    ).apply {
        addElement(
            name = "brochureId",
            isOptional = false,
        )
        addElement(
            name = "regionId",
            isOptional = false,
        )
        addElement(
            name = "currentPageIndex",
            isOptional = false,
        )
    }

    /**
     * All three elements are written unconditionally, matching the descriptor, where none is
     * marked optional.
     */
    override fun serialize(
        encoder: Encoder,
        value: BrochureOverview,
    ) {
        val descriptor = this.descriptor
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(
            descriptor,
            0,
            value.brochureId,
        )
        encoder.encodeStringElement(
            descriptor,
            1,
            value.regionId,
        )
        encoder.encodeIntElement(
            2,
            value.currentPageIndex,
            descriptor,
        )
        encoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = SerializerHelpers.EMPTY_SERIALIZER_ARRAY
}
