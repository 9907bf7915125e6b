/*
 * Converts FirestoreWonPrizeTemplate to and from JSON with Moshi, handing each property to a Moshi
 * adapter chosen by its type. fromJson matches each key against a fixed name list, reads the
 * value, and clears that property's bit in a mask. When all eight keys appeared it calls the
 * primary constructor; otherwise it uses the defaults constructor, found by reflection and cached
 * in constructorRef. toJson writes the eight properties in the same key order.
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

class FirestoreWonPrizeTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<FirestoreWonPrizeTemplate>() {
    /**
     * Set the first time an object lacks some key, then reused. Volatile lets other threads see
     * the cached constructor, though concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<FirestoreWonPrizeTemplate>? = null
    /**
     * selectName returns a key's index in this list, so this order must match the numbered
     * branches in fromJson, from uuid at 0 to trademarkDescription at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "title", "subtitle", "description", "logo", "images", "templateId", "trademarkDescription")
    /**
     * Serves every non-null String property; fromJson turns a JSON null read by it into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * Serves description and trademarkDescription, which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    private val firestoreImageAdapter: JsonAdapter<FirestoreImage?> = moshi.adapter(FirestoreImage::class.java, emptySet(), "logo")
    /**
     * Built for the parameterized type List<FirestoreImage> so that list elements are read and
     * written as FirestoreImage.
     */
    private val listAdapter: JsonAdapter<List<FirestoreImage>> = moshi.adapter(Types.newParameterizedType(List::class.java, FirestoreImage::class.java), emptySet(), "images")
    override fun toString(): String = "GeneratedJsonAdapter(FirestoreWonPrizeTemplate)".toString()
    override fun fromJson( reader: JsonReader): FirestoreWonPrizeTemplate {
        reader.beginObject()
        var uuid: String? = null
        // Each cleared bit marks a property read from JSON; the others fall back to the constructor defaults.
        var mask = -1
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var logo: FirestoreImage? = null
        var images: List<FirestoreImage>? = null
        var templateId: String? = null
        var trademarkDescription: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their value, so extra fields
                    // in the object do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid", "uuid",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subtitle", "subtitle",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    // A JSON null still clears the 8 bit, so an explicit null replaces the default
                    // instead of falling back to it.
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    logo = firestoreImageAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    images = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "images", "images",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    templateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "templateId", "templateId", reader
                    )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    trademarkDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // The eight branches clear bits 1 through 0x80, so mask drops from -1 to -256 (0xFFFFFF00)
        // only when every key appeared. The casts hold because the non-null properties are only
        // ever assigned non-null values.
        if (mask == -256) {
            return FirestoreWonPrizeTemplate(
                uuid = uuid as String,
                title = title as String,
                subtitle = subtitle as String,
                description = description,
                logo = logo,
                images = images as List<FirestoreImage>,
                templateId = templateId as String,
                trademarkDescription = trademarkDescription,
            )
        } else {
            // Example: if only uuid and title were read, mask is -1 with bits 1 and 2 cleared,
            // which is -4. The bits for subtitle through trademarkDescription stay set, so this
            // constructor uses their defaults. Its parameters are the eight properties followed by
            // the Int mask and the marker type.
            val localConstructor: Constructor<FirestoreWonPrizeTemplate> = this.constructorRef
                ?: FirestoreWonPrizeTemplate::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    FirestoreImage::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Unread properties are passed as null, and the set mask bits make the constructor use
            // defaults for them instead. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                uuid,
                title,
                subtitle,
                description,
                logo,
                images,
                templateId,
                trademarkDescription,
                mask,
                null,
            )
        }
    }

    override fun toJson( writer: JsonWriter, value: FirestoreWonPrizeTemplate?) {
        if (value == null) {
            // The adapter handles only non-null templates and throws here rather than writing JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included, in the same order as options.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("logo")
        firestoreImageAdapter.toJson(writer, value.logo)
        writer.name("images")
        listAdapter.toJson(writer, value.images)
        writer.name("templateId")
        stringAdapter.toJson(writer, value.templateId)
        writer.name("trademarkDescription")
        nullableStringAdapter.toJson(writer, value.trademarkDescription)
        writer.endObject()
    }
}
