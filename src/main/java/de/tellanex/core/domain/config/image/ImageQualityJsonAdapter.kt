/*
 * Reads and writes ImageQuality as a JSON object with the keys wifi and mobile, handing each
 * integer to an Int adapter obtained from Moshi. fromJson matches names against a prebuilt options
 * table, throws on a null value or a missing key, and skips unknown keys. toJson writes both keys
 * in a fixed order and refuses a null ImageQuality.
 */
package de.tellanex.core.domain.config.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageQualityJsonAdapter(moshi: Moshi) : JsonAdapter<ImageQuality>() {
    private val options: JsonReader.Options = JsonReader.Options.of("wifi", "mobile")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "wifi"
    )

    override fun fromJson(reader: JsonReader): ImageQuality {
        var wifi: Int? = null
        var mobile: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options: 0 for wifi, 1 for mobile, or -1 for
            // any other key.
            when (reader.selectName(options)) {
                0 -> {
                    wifi = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wifi", "wifi", reader);
                }

                1 -> {
                    mobile = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mobile", "mobile", reader);
                }

                -1 -> {
                    // The name and its whole value are skipped, so extra fields in the object do
                    // not fail the read.
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after endObject, so an object that lacks either key throws
        // missingProperty instead of producing a default.
        return ImageQuality(
            wifi = wifi ?: throw Util.missingProperty("wifi", "wifi", reader),
            mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageQuality?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wifi");
        intAdapter.toJson(writer, value.wifi)
        writer.name("mobile");
        intAdapter.toJson(writer, value.mobile)
        writer.endObject()
    }


    /**
     * 34 is the exact length of GeneratedJsonAdapter(ImageQuality): 21 plus 12 plus 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ImageQuality").append(')')
    }
}
