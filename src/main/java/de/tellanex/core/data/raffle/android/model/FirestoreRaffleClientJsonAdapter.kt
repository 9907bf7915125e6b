/*
 * Reads and writes FirestoreRaffleClient as a JSON object with Moshi, reusing one nested adapter
 * per value type. fromJson walks the object's names through a fixed options table and keeps each
 * value in a local. A bit mask records whether faqItemTemplates, the one defaulted parameter, was
 * present. If it was, the data class constructor is called directly; if not, a cached reflective
 * constructor lets Kotlin fill in the default. Explicit JSON nulls fail as soon as they are read,
 * while absent required fields fail only after the whole object is consumed, and toJson writes all
 * nine fields back in a fixed order.
 */
package de.tellanex.core.data.raffle.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import java.lang.reflect.Constructor

/**
 * Nested adapters are resolved from the given Moshi instance once, at construction, so every
 * fromJson and toJson call reuses them.
 */
class FirestoreRaffleClientJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FirestoreRaffleClient>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson depend
     * on those positions, so reordering or inserting names here must be mirrored there; for
     * example, faqItemTemplates is position 8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "title",
            "description",
            "logo",
            "campaignBackground",
            "prizeTemplates",
            "termsOfParticipationUrl",
            "privacyPolicyUrl",
            "faqItemTemplates",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"FirestoreRaffleClient"})"

    /**
     * Caches the synthetic defaults constructor after its first reflective lookup; because the
     * field is volatile, a value stored by one thread is visible to others, and two threads racing
     * on the first lookup each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FirestoreRaffleClient>? = null
    /**
     * Shared by all five String properties: uuid, title, description and both URL fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            setOf(),
            "uuid",
        )

    /**
     * Also used for campaignBackground, since both properties are FirestoreImage.
     */
    private val logoAdapter: JsonAdapter<FirestoreImage> =
        moshi.adapter<FirestoreImage>(
            FirestoreImage::class.java,
            setOf(),
            "logo",
        )

    /**
     * Built from a parameterized List type, so Moshi resolves an element adapter for
     * FirestorePrizeTemplate instead of treating the items as untyped values.
     */
    private val prizeTemplatesAdapter: JsonAdapter<List<FirestorePrizeTemplate>> =
        moshi.adapter<List<FirestorePrizeTemplate>>(
            Types.newParameterizedType(
                List::class.java,
                FirestorePrizeTemplate::class.java,
            ),
            setOf(),
            "prizeTemplates",
        )

    /**
     * Same pattern as prizeTemplatesAdapter, for FAQ item templates.
     */
    private val faqItemTemplatesAdapter: JsonAdapter<List<FirestoreFaqItemTemplate>> =
        moshi.adapter<List<FirestoreFaqItemTemplate>>(
            Types.newParameterizedType(
                List::class.java,
                FirestoreFaqItemTemplate::class.java,
            ),
            setOf(),
            "faqItemTemplates",
        )

    /**
     * Returns a new FirestoreRaffleClient or throws. A JSON null for any known field,
     * faqItemTemplates included, throws unexpectedNull immediately, and an absent required field
     * throws missingProperty once the object has been read. Unknown names are skipped, and a
     * repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): FirestoreRaffleClient? {
        var uuid: String? = null
        var title: String? = null
        var description: String? = null
        var logo: FirestoreImage? = null
        var campaignBackground: FirestoreImage? = null
        var prizeTemplates: List<FirestorePrizeTemplate>? = null
        var termsOfParticipationUrl: String? = null
        var privacyPolicyUrl: String? = null
        var faqItemTemplates: List<FirestoreFaqItemTemplate>? = null
        // Starts with every bit set (-1); a set bit tells the synthetic constructor to use the
        // default for that parameter position, and only bit 8 (value 256), the bit for
        // faqItemTemplates, is ever cleared.
        var mask0 = -0b1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so the loop resumes
                    // exactly at the next name.
                    reader.skipValue()
                }
                0 -> {
                    uuid =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 ->
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
                3 ->
                    logo =
                        logoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader)
                4 ->
                    campaignBackground =
                        logoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("campaignBackground", "campaignBackground", reader)
                5 ->
                    prizeTemplates =
                        prizeTemplatesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prizeTemplates", "prizeTemplates", reader)
                6 ->
                    termsOfParticipationUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "termsOfParticipationUrl",
                                "termsOfParticipationUrl",
                                reader,
                            )
                7 ->
                    privacyPolicyUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("privacyPolicyUrl", "privacyPolicyUrl", reader)
                8 -> {
                    // -1 and -257 gives -257, which is the exact value tested after the loop; if
                    // the name appears twice, the mask stays the same.
                    faqItemTemplates =
                        faqItemTemplatesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("faqItemTemplates", "faqItemTemplates", reader)
                    // Mark the defaulted parameter as present.
                    mask0 = mask0 and -257
                }
            }
        }
        reader.endObject()
        // A mask of -257 means faqItemTemplates was read, and because each read rejects null, the
        // cast below cannot fail. For example, input carrying all nine names takes this branch,
        // while input lacking faqItemTemplates leaves the mask at -1 and goes to the else branch.
        if (mask0 == -257) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            return FirestoreRaffleClient(
                uuid =
                    uuid
                        ?: throw Util.missingProperty("uuid", "uuid", reader),
                title =
                    title
                        ?: throw Util.missingProperty("title", "title", reader),
                description =
                    description
                        ?: throw Util.missingProperty("description", "description", reader),
                logo =
                    logo
                        ?: throw Util.missingProperty("logo", "logo", reader),
                campaignBackground =
                    campaignBackground
                        ?: throw Util.missingProperty("campaignBackground", "campaignBackground", reader),
                prizeTemplates =
                    prizeTemplates
                        ?: throw Util.missingProperty("prizeTemplates", "prizeTemplates", reader),
                termsOfParticipationUrl =
                    termsOfParticipationUrl
                        ?: throw Util.missingProperty(
                            "termsOfParticipationUrl",
                            "termsOfParticipationUrl",
                            reader,
                        ),
                privacyPolicyUrl =
                    privacyPolicyUrl
                        ?: throw Util.missingProperty("privacyPolicyUrl", "privacyPolicyUrl", reader),
                faqItemTemplates = faqItemTemplates as List<FirestoreFaqItemTemplate>,
            )
        } else {
            // A defaulted parameter is missing; use the synthetic defaults constructor, looked up once and cached
            @Suppress("DEPRECATION")
            val localConstructor =
                this.constructorRef
                    ?: FirestoreRaffleClient::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            FirestoreImage::class.java,
                            FirestoreImage::class.java,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask and a null marker. With
            // mask -1, bit 256 is set, so the constructor ignores the null faqItemTemplates and
            // substitutes emptyList(). Required fields are still checked before the instance is
            // created, so a missing uuid throws here.
            return localConstructor
                .newInstance(
                    uuid
                        ?: throw Util.missingProperty("uuid", "uuid", reader),
                    title
                        ?: throw Util.missingProperty("title", "title", reader),
                    description
                        ?: throw Util.missingProperty("description", "description", reader),
                    logo
                        ?: throw Util.missingProperty("logo", "logo", reader),
                    campaignBackground
                        ?: throw Util.missingProperty("campaignBackground", "campaignBackground", reader),
                    prizeTemplates
                        ?: throw Util.missingProperty("prizeTemplates", "prizeTemplates", reader),
                    termsOfParticipationUrl
                        ?: throw Util.missingProperty(
                            "termsOfParticipationUrl",
                            "termsOfParticipationUrl",
                            reader,
                        ),
                    privacyPolicyUrl
                        ?: throw Util.missingProperty("privacyPolicyUrl", "privacyPolicyUrl", reader),
                    faqItemTemplates,
                    mask0,
                    /* DefaultConstructorMarker */ null,
                )
        }
    }

    /**
     * Writes every property, an empty faqItemTemplates list included, so output read back through
     * fromJson always takes the direct-constructor branch.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: FirestoreRaffleClient?,
    ) {
        // A null value is rejected instead of being written as JSON null; callers that need null
        // output wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("logo")
        logoAdapter.toJson(writer, value_.logo)
        writer.name("campaignBackground")
        logoAdapter.toJson(writer, value_.campaignBackground)
        writer.name("prizeTemplates")
        prizeTemplatesAdapter.toJson(writer, value_.prizeTemplates)
        writer.name("termsOfParticipationUrl")
        stringAdapter.toJson(writer, value_.termsOfParticipationUrl)
        writer.name("privacyPolicyUrl")
        stringAdapter.toJson(writer, value_.privacyPolicyUrl)
        writer.name("faqItemTemplates")
        faqItemTemplatesAdapter.toJson(writer, value_.faqItemTemplates)
        writer.endObject()
    }
}
