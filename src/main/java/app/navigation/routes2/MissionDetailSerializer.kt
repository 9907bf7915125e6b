/*
 * A kotlinx.serialization serializer for MissionDetail that encodes it as a one-element structure
 * holding the string missionId under a fixed serial name. serialize writes element 0 between
 * beginStructure and endStructure. deserialize takes element indices from the decoder until
 * DECODE_DONE, then requires missionId before it builds the object.
 */
package app.navigation.routes2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes/deserializes [MissionDetail].
 */
@OptIn(InternalSerializationApi::class)
object MissionDetailSerializer : GeneratedSerializer<MissionDetail> {

    /**
     * The descriptor declares exactly one required element, so 0 is the only valid index. Its
     * serial name, not the Kotlin class name, identifies MissionDetail in encoded form.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "de.tellanex.core.presentation.navigation.Routes.Benefits.Loyalty.MissionDetail",
            this,
            1
        ).apply {
            addElement("missionId", isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        super.typeParametersSerializers()

    /**
     * Element serializers are listed in descriptor order: index 0, missionId, is a String.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: MissionDetail) {
        val composite =
            encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.missionId)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MissionDetail {
        // Bitmask of decoded elements: bit 0x1 is set once missionId is read, and it is checked
        // below to detect a missing required field.
        var seen0 = 0
        val composite =
            decoder.beginStructure(descriptor)
        var missionId: String? = null
        loop@ while (true) {
            // Formats may report elements in any order. Index 0 is missionId, DECODE_DONE ends the
            // loop, and any other index throws UnknownFieldException.
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.Companion.DECODE_DONE -> break@loop
                0 -> {
                    missionId = composite.decodeStringElement(descriptor, 0)
                    seen0 = seen0 or 0x1
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // For example, input without missionId leaves seen0 at 0, so (0 and 0x1) is 0 and a
        // missing-field exception is thrown.
        if ((seen0 and 0x1) != 0x1) throwMissingFieldException(seen0, 0x1, descriptor)
        // The mask check above ensures missionId was assigned, so the non-null assertion holds
        // here.
        return MissionDetail(missionId!!)
    }
}
