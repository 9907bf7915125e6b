/*
 * Converts raffle prize records to and from JSON with Moshi, one named property at a time.
 * fromJson reads the object's members in any order and rejects a JSON null for each non-nullable
 * property. It also tracks which of the fourteen properties appeared by clearing bits in an int
 * mask. When all fourteen appeared, it calls the primary constructor. Otherwise it calls the
 * Kotlin default-arguments constructor through reflection and passes the mask, so absent
 * properties get their declared defaults. toJson writes all fourteen names in declaration order.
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
import java.util.Date

/**
 * Every delegate adapter is taken from the given Moshi once, here, so building this adapter fails
 * if Moshi cannot supply one, for example for Date.
 */
class FirestoreRafflePrizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirestoreRafflePrize>() {
    /**
     * The index of each name is what selectName returns, and it equals both the property's
     * constructor parameter position and its mask bit, so all three must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "code",
        "title", "subtitle", "description", "state", "images",
        "validFrom", "validUntil", "updated", "iteration", "raffleId", "userId", "templateId")

    /**
     * Shared by uuid, code, title, subtitle, raffleId and templateId; null checks happen in
     * fromJson, not in this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Used only for description and userId, the two properties that accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "description")

    /**
     * Moshi's enum adapter matches constants by name, so a state string outside the five constants
     * makes fromJson throw.
     */
    private val stateAdapter: JsonAdapter<FirestoreRafflePrize.State> = moshi.adapter(FirestoreRafflePrize.State::class.java,
        emptySet(), "state")

    private val imagesAdapter: JsonAdapter<List<FirestoreImage>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        FirestoreImage::class.java), emptySet(), "images")

    /**
     * Shared by validFrom, validUntil and updated; the wire format of a date is whatever the Date
     * adapter registered with Moshi produces.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "validFrom")

    /**
     * Uses the primitive int type to match the Int property, which the reflective constructor
     * lookup below also names as Integer.TYPE.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "iteration")

    @Volatile
    private var constructorRef: Constructor<FirestoreRafflePrize>? = null

    override fun fromJson(reader: JsonReader): FirestoreRafflePrize {
        val result: FirestoreRafflePrize
        // Each bit that is still set marks a property that was absent from the JSON
        var mask1 = -1
        reader.beginObject()
        var uuid: String? = null
        var code: String? = null
        var templateId: String? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var state: FirestoreRafflePrize.State? = null
        var images: List<FirestoreImage>? = null
        var validFrom: Date? = null
        var validUntil: Date? = null
        var updated: Date? = null
        // Starts at 0, unlike the other locals; when iteration is absent its mask bit stays set,
        // so the constructor applies its own default of 0 anyway.
        var iteration: Int? = 0
        var raffleId: String? = null
        var userId: String? = null
        while (reader.hasNext()) {
            // selectName compares the next member name against options and returns its index, or
            // -1 for a name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown member is dropped together with its value, so extra JSON members
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A duplicate name is read again and its later value wins; clearing a bit that
                    // is already cleared changes nothing.
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        // A JSON null for a non-null property throws a JsonDataException naming
                        // the property and the reader's path; every case except description and
                        // userId does the same.
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    // Clears bit 0 (value 1): -1 and 0xfffffffe gives 0xfffffffe. Property n
                    // clears bit n, so templateId at index 13 clears 0x2000.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                3 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    }
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit null still clears the bit, so null is passed as given rather
                    // than as the default, which is also null.
                    description = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                5 -> {
                    state = stateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                6 -> {
                    images = imagesAdapter.fromJson(reader)
                    if (images == null) {
                        throw Util.unexpectedNull("images", "images", reader)
                    }
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                7 -> {
                    validFrom = dateAdapter.fromJson(reader)
                    if (validFrom == null) {
                        throw Util.unexpectedNull("validFrom", "validFrom", reader)
                    }
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                8 -> {
                    validUntil = dateAdapter.fromJson(reader)
                    if (validUntil == null) {
                        throw Util.unexpectedNull("validUntil", "validUntil", reader)
                    }
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                9 -> {
                    updated = dateAdapter.fromJson(reader)
                    if (updated == null) {
                        throw Util.unexpectedNull("updated", "updated", reader)
                    }
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                10 -> {
                    iteration = intAdapter.fromJson(reader)
                    if (iteration == null) {
                        throw Util.unexpectedNull("iteration", "iteration", reader)
                    }
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                11 -> {
                    raffleId = stringAdapter.fromJson(reader)
                    if (raffleId == null) {
                        throw Util.unexpectedNull("raffleId", "raffleId", reader)
                    }
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                12 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                13 -> {
                    templateId = stringAdapter.fromJson(reader)
                    if (templateId == null) {
                        throw Util.unexpectedNull("templateId", "templateId", reader)
                    }
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 is -1 with the low fourteen bits cleared, meaning every property appeared.
        // Example: JSON with only uuid and code leaves 0xfffffffc, so the else branch runs and the
        // other twelve take defaults, such as state available and a new Date for each timestamp.
        if (mask1 == 0xffffc000.toInt()) {
            result = FirestoreRafflePrize(
                    uuid!!,
                    code!!,
                    title!!,
                    subtitle!!,
                    description,
                    state!!,
                    images!!,
                    validFrom!!,
                    validUntil!!,
                    updated!!,
                    iteration!!,
                    raffleId!!,
                    userId,
                    templateId!!
            )
        } else {
            // Some properties were absent: let the synthetic constructor apply their defaults
            val localConstructor: Constructor<FirestoreRafflePrize>
            // The parameter list is the fourteen property types followed by the int mask and the
            // marker type; it must match the class's constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            if (constructorRef == null) {
                localConstructor = FirestoreRafflePrize::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        FirestoreRafflePrize.State::class.java,
                        List::class.java,
                        Date::class.java,
                        Date::class.java,
                        Date::class.java,
                        Integer.TYPE,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            } else {
                localConstructor = constructorRef!!
            }
            // Absent properties arrive as null, or 0 for iteration, and the constructor replaces
            // each one whose mask bit is set with its default; the trailing null fills the marker
            // slot.
            result = localConstructor.newInstance(
                    uuid,
                    code,
                    title,
                    subtitle,
                    description,
                    state,
                    images,
                    validFrom,
                    validUntil,
                    updated,
                    iteration,
                    raffleId,
                    userId,
                    templateId,
                    mask1,
                    null
            )
        }
        return result
    }

    /**
     * Throws on a null value instead of writing JSON null; nullSafe() returns a wrapper that
     * accepts null.
     */
    override fun toJson(writer: JsonWriter, value: FirestoreRafflePrize?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        // Whether a null description appears in the output depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("state")
        stateAdapter.toJson(writer, value.state)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("validFrom")
        dateAdapter.toJson(writer, value.validFrom)
        writer.name("validUntil")
        dateAdapter.toJson(writer, value.validUntil)
        writer.name("updated")
        dateAdapter.toJson(writer, value.updated)
        writer.name("iteration")
        intAdapter.toJson(writer, value.iteration)
        writer.name("raffleId")
        stringAdapter.toJson(writer, value.raffleId)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("templateId")
        stringAdapter.toJson(writer, value.templateId)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming FirestoreRafflePrize, the same for every instance.
        return "GeneratedJsonAdapter" + '(' + "FirestoreRafflePrize" + ')'
    }
}
