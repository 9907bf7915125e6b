/*
 * Reads and writes FirestoreImage as JSON through Moshi, using only the "url" key. fromJson
 * records in a bit mask which constructor parameters it has read. When url was present it calls
 * the constructor directly. Otherwise it calls the default-arguments constructor, found once by
 * reflection and then cached, so the data class default for url applies.
 */
package de.tellanex.core.data.common.android.firestore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("FINAL_UPPER_BOUND")
class FirestoreImageJsonAdapter(moshi: Moshi) : JsonAdapter<FirestoreImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<FirestoreImage>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FirestoreImage").append(')') 
    }

  override fun fromJson(reader: JsonReader): FirestoreImage {
    var url: String? = null
    // Starts with every bit set, and each set bit marks a parameter not yet read. Only bit 0, for
    // url, is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for url throws instead of falling back to the default.
          url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The values are equal only when bit 0 was cleared, meaning url appeared in the input.
    if (mask0 == 0xfffffffe.toInt()) {
      return FirestoreImage(
        url = url as String
      )
    } else {
      // If two first calls overlap, each may do the lookup, but both find the same constructor.
      val localConstructor: Constructor<FirestoreImage> = this.constructorRef ?:
          FirestoreImage::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FirestoreImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
