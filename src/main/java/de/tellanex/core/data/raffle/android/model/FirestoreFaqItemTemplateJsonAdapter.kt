/*
 * Converts FirestoreFaqItemTemplate to and from JSON with Moshi. Reading matches each name against
 * a fixed option list, hands the value to a String or FirestoreImage adapter, and records in a bit
 * mask which fields appeared. If all three appeared, the primary constructor is called; otherwise
 * a reflected default-arguments constructor fills in the missing ones. Writing emits all three
 * fields in order.
 */
package de.tellanex.core.data.raffle.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.tellanex.core.data.common.android.firestore.FirestoreImage
import java.lang.reflect.Constructor

class FirestoreFaqItemTemplateJsonAdapter(moshi: Moshi) :
    JsonAdapter<FirestoreFaqItemTemplate>() {

    /**
     * The indices match the when branches in fromJson: title is 0, subtitle 1 and image 2, while
     * an unknown name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title","subtitle","image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val imageAdapter: JsonAdapter<FirestoreImage> =
            moshi.adapter(FirestoreImage::class.java, emptySet(), "image")

    // Default-arguments constructor, looked up lazily when some fields are missing
    @Volatile
    private var constructorRef: Constructor<FirestoreFaqItemTemplate>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(FirestoreFaqItemTemplate)") }

    override fun fromJson(reader: JsonReader): FirestoreFaqItemTemplate {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var image: FirestoreImage? = null
        // All bits start set, and reading field n clears bit n; for example, reading only the
        // title leaves 0xfffffffe.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any field throws here instead of falling back to the
                    // default.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                            "subtitle", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                        reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff8 means the low three bits are all cleared, so every field was read
        // and the casts cannot fail.
        return if (mask0 == 0xfffffff8.toInt()) {
            FirestoreFaqItemTemplate(
                    title = title as String,
                    subtitle = subtitle as String,
                    image = image as FirestoreImage
                )
        } else {
            // The constructor is cached in the volatile field after the first lookup. The trailing
            // int passes the mask, which tells the constructor which parameters to replace with
            // defaults, and the marker argument is passed as null.
            val constructorRef = this.constructorRef ?:
                    FirestoreFaqItemTemplate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    FirestoreImage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            constructorRef.newInstance(
                    title,
                    subtitle,
                    image,
                    mask0,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: FirestoreFaqItemTemplate?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
