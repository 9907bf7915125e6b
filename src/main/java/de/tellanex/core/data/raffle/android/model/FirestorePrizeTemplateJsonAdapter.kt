/*
 * Converts FirestorePrizeTemplate to and from JSON with Moshi, using six keys in a fixed order.
 * fromJson matches keys through the shared options table and hands each value to one of three
 * member adapters. It clears one bit of uuidMask for each key it reads. The final mask chooses the
 * path: the plain constructor when all six keys were read, or Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef, when any key is missing. toJson
 * writes the same six keys in the same order.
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

class FirestorePrizeTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirestorePrizeTemplate>() {

    /**
     * The key order here sets the index that selectName returns; the when branches and the mask
     * bits (index n clears bit 1 shl n) both depend on it, so reordering keys breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "title",
        "subtitle",
        "description",
        "images",
        "trademarkDescription"
    )

    /**
     * One String adapter serves uuid, title and subtitle, which reject JSON null; the nullable
     * adapter below serves description and trademarkDescription.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val imagesAdapter: JsonAdapter<List<FirestoreImage>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FirestoreImage::class.java),
        emptySet(),
        "images"
    )

    /**
     * Filled by the first call that needs the default-argument constructor and reused after that;
     * concurrent first calls may each do the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FirestorePrizeTemplate>? = null

    override fun fromJson(reader: JsonReader): FirestorePrizeTemplate {
        reader.beginObject()
        var uuidVal: String? = null
        // Starts with every bit set; each key read clears its own bit, so the bits still set mark
        // properties left to their defaults.
        var uuidMask = -1
        var titleVal: String? = null
        var subtitleVal: String? = null
        var descriptionVal: String? = null
        var imagesVal: List<FirestoreImage>? = null
        var trademarkDescriptionVal: String? = null

        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> { // uuid
                    uuidVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    uuidMask = uuidMask and 1.inv()
                }

                1 -> { // title
                    titleVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    uuidMask = uuidMask and 2.inv()
                }

                2 -> { // subtitle
                    subtitleVal = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    uuidMask = uuidMask and 4.inv()
                }

                3 -> { // description
                    // An explicit JSON null is kept and still clears bit 8, so the property is not
                    // replaced by its default.
                    descriptionVal = nullableStringAdapter.fromJson(reader)
                    uuidMask = uuidMask and 8.inv()
                }

                4 -> { // images
                    imagesVal = imagesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("images", "images", reader)
                    uuidMask = uuidMask and 16.inv()
                }

                5 -> { // trademarkDescription
                    trademarkDescriptionVal = nullableStringAdapter.fromJson(reader)
                    uuidMask = uuidMask and 32.inv()
                }
            }
        }
        reader.endObject()

        // A mask of -64 means all six properties were read, so no defaults are needed.
        val localConstructor = constructorRef
        // Example: if only uuid, title, subtitle and images are present, bits 1, 2, 4 and 16 are
        // cleared, giving -1 - 23 = -24; bits 8 and 32 stay set, so description and
        // trademarkDescription get their defaults.
        return when {
            uuidMask != -64 -> {
                val declaredConstructor = if (localConstructor == null) {
                    // Matches Kotlin's synthetic constructor: the six properties, then the int
                    // mask, then the default-constructor marker, for which null is passed below.
                    val constructor = FirestorePrizeTemplate::class.java.getDeclaredConstructor(
                        String::class.java, // uuid
                        String::class.java, // title
                        String::class.java, // subtitle
                        String::class.java, // description
                        List::class.java, // images
                        String::class.java, // trademarkDescription
                        Int::class.javaPrimitiveType, // uuidMask
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    this.constructorRef = constructor
                    constructor
                } else {
                    localConstructor
                }

                declaredConstructor.newInstance(
                    uuidVal,
                    titleVal,
                    subtitleVal,
                    descriptionVal,
                    imagesVal,
                    trademarkDescriptionVal,
                    uuidMask, // uuidMask
                    null
                )
            }
            else -> FirestorePrizeTemplate(
                uuidVal as String,
                titleVal as String,
                subtitleVal as String,
                descriptionVal,
                imagesVal as List<FirestoreImage>,
                trademarkDescriptionVal,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FirestorePrizeTemplate?) {
        if (value == null) {
            // A null value is rejected rather than written; to accept nulls, callers must wrap
            // this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("trademarkDescription")
        nullableStringAdapter.toJson(writer, value.trademarkDescription)
        writer.endObject()
    }

    /**
     * Capacity 44 presizes the builder for the fixed text.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FirestorePrizeTemplate").append(')')
    }
}
