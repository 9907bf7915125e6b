/*
 * Gathers static helpers in a companion object next to an abstract base whose kind field switches
 * hashCode and toString. The Parcel writers share one layout. Fixed-size values get an int tag
 * that packs a field id into the low 16 bits and a size into the high 16 bits. Variable-length
 * values are bracketed by writeHeader, which reserves a length slot, and finishHeader, which fills
 * that slot after the payload is written. encodeTo walks a typed value recursively and writes a
 * numeric type tag before each payload. The functions taking a w0.p_2 composer all follow one
 * shape: they fold each argument's state into a dirty bit mask, then either take the early branch
 * or emit layout, and finally store an object built from the same arguments in the d field of
 * composer.v() when that is non-null.
 */
package app.util

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder
import settings.DialogState
import settings.IdleEvent
import settings.LaunchEvent
import settings.SettingsDialog
import settings.SettingsEvent
import settings.SettingsViewModel
import theme.AppColorScheme
import theme.AppShapes
import theme.AppTypography
import theme.Dimens
import theme.Palette
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext

/**
 * Subclasses pass kind once at construction. Only kind 2 changes this output: toString returns the
 * runtime class's simple name and hashCode is taken from that string. Every other kind keeps the
 * Any defaults. equals is not overridden, so equal hash codes for two kind-2 instances of one
 * subclass do not make them equal.
 */
abstract class ParcelComposeUtils(@JvmField val kind: Int) {

    /**
     * Subclasses must supply all six members below. The first two receive H3.g_2 instances, the
     * cas methods act on an H3.h and report their outcome as a Boolean, and filter maps a key and
     * a list to a list.
     */
    abstract fun putNext(waiter: H3.g_2?, next: H3.g_2?)

    abstract fun putThread(waiter: H3.g_2?, thread: Thread?)

    abstract fun casListeners(future: H3.h?, expect: H3.c_2?, update: H3.c_2?): Boolean

    abstract fun casValue(future: H3.h?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: H3.h?, expect: H3.g_2?, update: H3.g_2?): Boolean

    abstract fun filter(key: String?, items: List<*>?): List<*>?

    override fun hashCode(): Int {
        return when (kind) {
            // Example: two different instances of one kind-2 subclass print the same simple name,
            // so they return the same hash code.
            2 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // simpleName is null for anonymous classes, so the !! throws NullPointerException when
            // a kind-2 instance is anonymous.
            2 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Parses a type string that may be followed by parameters, and throws
         * IllegalArgumentException on any part it cannot match. The result keeps the input string
         * together with a flat array of parameter keys and values.
         */
        @JvmStatic
        fun parseMimeType(str: String): Ri.s_2 {
            val typeMatcher = Ri.s_2.c.matcher(str)
            // lookingAt anchors the type pattern at index 0 but does not require the match to
            // reach the end, so whatever follows the match is left for the parameter loop.
            if (!typeMatcher.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$str\"")
            }
            val type = typeMatcher.group(1)!!.lowercase(Locale.US)
            val subtype = typeMatcher.group(2)!!.lowercase(Locale.US)
            // Keys and values go into one flat list in pairs: a key at an even index and its value
            // at the next odd index. So two parameters yield four entries, and a value may be
            // null.
            val parameters = ArrayList<String?>()
            val parameterMatcher = Ri.s_2.d.matcher(str)
            // Scanning resumes right after the type match, and each successful parameter match
            // moves i to the match end. The loop stops when i reaches the string length, so input
            // with nothing after the type gives an empty array.
            var i = typeMatcher.end()
            while (i < str.length) {
                // Limiting the region to [i, length) makes lookingAt anchor at the current scan
                // position rather than at the start of the string.
                parameterMatcher.region(i, str.length)
                if (parameterMatcher.lookingAt()) {
                    val key = parameterMatcher.group(1)
                    // A match with no key group is consumed and skipped, and it adds nothing to
                    // the list.
                    if (key == null) {
                        i = parameterMatcher.end()
                        continue
                    }
                    var value = parameterMatcher.group(2)
                    // Group 2 is tried first, and when it is absent the value comes from group 3.
                    // Only a group-2 value is unquoted: a value written as 'abc' becomes abc,
                    // while '' has length 2 and keeps its quotes.
                    if (value == null) {
                        value = parameterMatcher.group(3)
                    } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                        // Strip surrounding single-quotes.
                        value = value.substring(1, value.length - 1)
                    }
                    parameters += key
                    parameters += value
                    i = parameterMatcher.end()
                    continue
                }
                // Reached only when the parameter pattern fails at i. The message quotes both the
                // unparsed remainder and the whole input.
                throw IllegalArgumentException("Parameter is not formatted correctly: " +
                        "\"${str.substring(i)}\" for: \"$str\"")
            }

            // The result is built from the input string as given plus the flat key/value array.
            return Ri.s_2(str, parameters.toTypedArray())
        }

        /**
         * Parses the same way, but an IllegalArgumentException becomes null. Exceptions of any
         * other type still propagate.
         */
        @JvmStatic
        fun parseMimeTypeOrNull(str: String): Ri.s_2? {
            return try {
                parseMimeType(str)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * Returns the resource's full name from context.resources. It falls back to the id in
         * decimal when no lookup is made or when the lookup fails.
         */
        @JvmStatic
        fun getResourceNameOrId(context: Context, resId: Int): String {
            // Example: 0x7F010001 is above 0xFFFFFF, so it is looked up, while 42 is returned
            // directly as the text 42.
            if (resId <= 0xFFFFFF) {
                // Ids at or below 0x00FFFFFF are returned as numbers without a lookup.
                return resId.toString()
            }
            return try {
                context.resources.getResourceName(resId)
            } catch (notFound: Resources.NotFoundException) {
                resId.toString()
            }
        }

        /**
         * Reads DebugFlags.enabled on every call instead of caching it.
         */
        @JvmStatic
        fun getDebugEnabled(): Boolean = DebugFlags.enabled

        // Sequence of the destination followed by its parents.
        @JvmStatic
        fun hierarchy(destination: b3.y): di.h = di.j_2.p1(destination, b3.b_2.i)

        /**
         * asList wraps the vararg array as a fixed-size list view without copying it at this step.
         * ii.g_2.b.g then builds the result from that view.
         */
        @JvmStatic
        fun immutableListOf(vararg elements: Any?): ii.a_2 {
            return ii.g_2.b.g(elements.asList())
        }

        /**
         * Pairs are put into the builder in argument order through the MutableMap.putAll
         * extension, so for a repeated key the put behavior of ki.d_2 decides which value stays.
         * builder.a() produces the result.
         */
        @JvmStatic
        fun immutableMapOf(vararg pairs: Pair<Any?, Any?>): hi.f_2 {
            val builder = ki.d_2(Xh.a_2.l0())
            builder.putAll(pairs)
            return builder.a()
        }

        /**
         * Wraps the serializer in Di.Y_2 only when serializer.descriptor.c() is false. When it is
         * true, the same serializer object is returned.
         */
        @JvmStatic
        fun makeNullable(serializer: KSerializer<*>): KSerializer<*> {
            return if (!serializer.descriptor.c()) Di.Y_2(serializer) else serializer
        }

        /**
         * When descriptor.c() is true, the value goes straight to encoder.p whether or not it is
         * null. Otherwise a null value is written through encoder.e(), and only non-null values
         * reach encoder.p.
         */
        @JvmStatic
        fun encodeNullableSerializable(encoder: Encoder, serializer: zi.e_2, value: Any?) {
            if (serializer.descriptor.c()) {
                encoder.p(serializer, value)
                return
            }
            if (value == null) {
                encoder.e()
            } else {
                encoder.p(serializer, value)
            }
        }

        /**
         * Plain string concatenation: a null projectId or packageName is inserted as the four
         * letters null rather than rejected.
         */
        @JvmStatic
        fun performanceConsoleUrl(projectId: String?, packageName: String?): String {
            return "https://console.firebase.google.com/project/" + projectId + "/performance/app/android:" + packageName
        }

        // True when a link annotation covers any part of the text.
        @JvmStatic
        fun hasLinkAnnotations(text: q1.e_2): Boolean {
            // The range passed to q1.f_2.c is 0 to the length of text.a, together with each
            // annotation's b and c. A null annotation list returns false without iterating.
            val length = text.a.length
            val annotations = text.d ?: return false
            val size = annotations.size
            for (index in 0 until size) {
                // Every element must be a q1.c_2, or the cast throws ClassCastException. Only
                // elements whose a is a q1.k go on to the range test.
                val range = annotations[index] as q1.c_2
                if (range.a is q1.k && q1.f_2.c(0, length, range.b, range.c)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun hasRoute(destination: b3.y, route: kotlin.jvm.internal.e_2): Boolean {
            // Compares the value computed from route by wf.b_2.i and E.h.D against destination.i
            // with ==, so the result follows that value's equals.
            return E.h.D(wf.b_2.i(route)) == destination.i
        }

        @JvmStatic
        fun createListenerHolder(looper: Looper, listener: Any?, type: String?): com.google.android.gms.common.api.internal.p_2 {
            // Arguments are checked in the order listener, looper, type, each through Q_2.k with
            // its own message, before the holder is constructed.
            com.google.android.gms.common.internal.Q_2.k(listener, "Listener must not be null")
            com.google.android.gms.common.internal.Q_2.k(looper, "Looper must not be null")
            com.google.android.gms.common.internal.Q_2.k(type, "Listener type must not be null")
            return com.google.android.gms.common.api.internal.p_2(looper, listener, type)
        }

        /**
         * In the executor variant only listener and executor go through Q_2.k. type is passed to
         * the constructor without a check.
         */
        @JvmStatic
        fun createListenerHolder(listener: Any?, type: String?, executor: Executor): com.google.android.gms.common.api.internal.p_2 {
            com.google.android.gms.common.internal.Q_2.k(listener, "Listener must not be null")
            com.google.android.gms.common.internal.Q_2.k(executor, "Executor must not be null")
            return com.google.android.gms.common.api.internal.p_2(listener, type, executor)
        }

        /**
         * type goes through Q_2.g with a must-not-be-empty message, instead of the null check used
         * for the listener.
         */
        @JvmStatic
        fun createListenerRegistration(listener: Any?, type: String?): com.google.android.gms.common.api.internal.n_2 {
            com.google.android.gms.common.internal.Q_2.k(listener, "Listener must not be null")
            com.google.android.gms.common.internal.Q_2.g(type, "Listener type must not be empty")
            return com.google.android.gms.common.api.internal.n_2(listener, type)
        }

        /**
         * A null route gives an empty string. Any other route, including an empty one, is appended
         * to a fixed navigation URI prefix.
         */
        @JvmStatic
        fun createRoute(route: String?): String {
            return if (route != null) "android-app://androidx.navigation/" + route else ""
        }

        /**
         * Example: id 7 gives appWidget-7, and a negative id keeps its minus sign.
         */
        @JvmStatic
        fun appWidgetKey(id: Int): String = "appWidget-$id"

        // Same color with red, green and blue scaled to 80%.
        @JvmStatic
        fun darken(color: Long): Long {
            // The fourth component, read by P0.t_2.d, and the fifth argument, Q0.d_2.c, pass
            // through unchanged. Example: a channel value of 0.5 becomes 0.4.
            return P0.N_2.b(P0.t_2.h(color) * 0.8f, P0.t_2.g(color) * 0.8f, P0.t_2.e(color) * 0.8f, P0.t_2.d(color), Q0.d_2.c)
        }

        /**
         * a.convert(1L, other) gives how many target units one source unit holds. When that
         * truncates to 0 because the target is coarser, the code divides by the reverse ratio
         * instead. Example with standard time units: seconds to milliseconds gives 1000 and
         * multiplies; milliseconds to seconds gives 0, so value is divided by 1000.
         */
        @JvmStatic
        fun convertDurationUnit(value: Double, sourceUnit: fi.c_2, targetUnit: fi.c_2): Double {
            val targetPerSource = targetUnit.a.convert(1L, sourceUnit.a)
            if (targetPerSource > 0L) {
                return value * targetPerSource
            }
            return value / sourceUnit.a.convert(1L, targetUnit.a)
        }

        /**
         * Whole-number conversion delegated to targetUnit.a.convert. Both Long overloads have the
         * same body.
         */
        @JvmStatic
        fun convertDurationUnitOverflow(value: Long, sourceUnit: fi.c_2, targetUnit: fi.c_2): Long {
            return targetUnit.a.convert(value, sourceUnit.a)
        }

        @JvmStatic
        fun convertDurationUnit(value: Long, sourceUnit: fi.c_2, targetUnit: fi.c_2): Long {
            return targetUnit.a.convert(value, sourceUnit.a)
        }

        /**
         * A null Boolean writes nothing and leaves the field absent. Otherwise a tag with size 4
         * is followed by the int 1 or 0.
         */
        @JvmStatic
        fun writeBooleanObject(parcel: Parcel, i: Int, b: Boolean?) {
            b ?: return
            writeTag(parcel, i, 4)
            parcel.writeInt(if (b) 1 else 0)
        }

        /**
         * For a null bundle, writeIfNull chooses between a size-0 tag with no payload and writing
         * nothing. A non-null bundle is bracketed by writeHeader and finishHeader, so its byte
         * length lands in the header.
         */
        @JvmStatic
        fun writeBundle(parcel: Parcel, i: Int, bundle: Bundle?, writeIfNull: Boolean) {
            if (bundle == null) {
                if (writeIfNull) {
                    writeTag(parcel, i, 0)
                }
                return
            }
            val position = writeHeader(i, parcel)
            parcel.writeBundle(bundle)
            finishHeader(position, parcel)
        }

        /**
         * Handles null the same way as writeBundle. The bytes written by Parcel.writeByteArray
         * form the length-counted payload.
         */
        @JvmStatic
        fun writeByteArray(parcel: Parcel, i: Int, bArr: ByteArray?, writeIfNull: Boolean) {
            if (bArr == null) {
                if (writeIfNull) {
                    writeTag(parcel, i, 0)
                }
                return
            }
            val dataPosition = writeHeader(i, parcel)
            parcel.writeByteArray(bArr)
            finishHeader(dataPosition, parcel)
        }

        /**
         * Null writes nothing. Otherwise a size-8 tag comes before the double, matching the eight
         * bytes Parcel.writeDouble writes.
         */
        @JvmStatic
        fun writeDoubleObject(parcel: Parcel, i: Int, d: Double?) {
            d ?: return
            writeTag(parcel, i, 8)
            parcel.writeDouble(d)
        }

        /**
         * Null writes nothing. The size-4 tag matches the four bytes of the float.
         */
        @JvmStatic
        fun writeFloatObject(parcel: Parcel, i: Int, f: Float?) {
            f ?: return
            writeTag(parcel, i, 4)
            parcel.writeFloat(f)
        }

        /**
         * Unlike the writers with a writeIfNull flag, this one writes nothing for a null binder in
         * every case.
         */
        @JvmStatic
        fun writeStrongBinder(parcel: Parcel, i: Int, iBinder: IBinder?) {
            iBinder ?: return
            val position = writeHeader(i, parcel)
            parcel.writeStrongBinder(iBinder)
            finishHeader(position, parcel)
        }

        /**
         * Handles null the same way as writeBundle. The output of Parcel.writeIntArray becomes the
         * counted payload.
         */
        @JvmStatic
        fun writeIntArray(parcel: Parcel, i: Int, iArr: IntArray?, writeIfNull: Boolean) {
            if (iArr == null) {
                if (writeIfNull) {
                    writeTag(parcel, i, 0)
                }
                return
            }
            val dataPosition = writeHeader(i, parcel)
            parcel.writeIntArray(iArr)
            finishHeader(dataPosition, parcel)
        }

        /**
         * Null writes nothing. Otherwise a size-4 tag is followed by the int.
         */
        @JvmStatic
        fun writeIntegerObject(parcel: Parcel, i: Int, num: Int?) {
            num ?: return
            writeTag(parcel, i, 4)
            parcel.writeInt(num)
        }

        /**
         * The painter's size comes from the image's width and height through C6.f_2.f, and 0L is
         * the second constructor argument. filterQuality is assigned to field Y after
         * construction.
         */
        @JvmStatic
        fun createBitmapPainter(image: P0.g_2, filterQuality: Int): U0.a_2 {
            val size = C6.f_2.f(image.a.width, image.a.height)
            val painter = U0.a_2(image, 0L, size)
            painter.Y = filterQuality
            return painter
        }

        /**
         * Null writes nothing. Otherwise a size-8 tag is followed by the long.
         */
        @JvmStatic
        fun writeLongObject(parcel: Parcel, i: Int, l: Long?) {
            l ?: return
            writeTag(parcel, i, 8)
            parcel.writeLong(l)
        }

        /**
         * Handles null through writeIfNull as writeBundle does. parcelableFlags is forwarded to
         * writeToParcel, and the header counts whatever bytes the object writes.
         */
        @JvmStatic
        fun writeParcelable(parcel: Parcel, i: Int, parcelable: Parcelable?, parcelableFlags: Int, writeIfNull: Boolean) {
            if (parcelable == null) {
                if (writeIfNull) {
                    writeTag(parcel, i, 0)
                }
                return
            }
            val position = writeHeader(i, parcel)
            parcelable.writeToParcel(parcel, parcelableFlags)
            finishHeader(position, parcel)
        }

        /**
         * Handles null the same way. Any non-null string, including an empty one, gets a header,
         * the Parcel.writeString encoding and a filled-in length.
         */
        @JvmStatic
        fun writeStringValue(parcel: Parcel, i: Int, str: String?, writeIfNull: Boolean) {
            if (str == null) {
                if (writeIfNull) {
                    writeTag(parcel, i, 0)
                }
                return
            }
            val position = writeHeader(i, parcel)
            parcel.writeString(str)
            finishHeader(position, parcel)
        }

        /**
         * Handles null the same way. Null elements inside a non-null array are left to
         * Parcel.writeStringArray.
         */
        @JvmStatic
        fun writeStringArray(parcel: Parcel, i: Int, strArr: Array<String?>?, writeIfNull: Boolean) {
            if (strArr == null) {
                if (writeIfNull) {
                    writeTag(parcel, i, 0)
                }
                return
            }
            val position = writeHeader(i, parcel)
            parcel.writeStringArray(strArr)
            finishHeader(position, parcel)
        }

        /**
         * There is no writeIfNull flag here: a null list always writes nothing.
         */
        @JvmStatic
        fun writeStringList(parcel: Parcel, i: Int, list: List<String?>?) {
            list ?: return
            val dataPosition = writeHeader(i, parcel)
            parcel.writeStringList(list)
            finishHeader(dataPosition, parcel)
        }

        /**
         * Payload layout: the element count, then for each element either 0 for null or a byte
         * length followed by that many bytes of the element's own encoding. flags is forwarded to
         * every element, and a null array writes nothing.
         */
        @JvmStatic
        fun writeParcelableArray(parcel: Parcel, i: Int, parcelableArr: Array<Parcelable?>?, flags: Int) {
            parcelableArr ?: return
            val startInNeed = writeHeader(i, parcel)
            val N = parcelableArr.size
            parcel.writeInt(N)
            for (index in 0 until N) {
                val parcelable = parcelableArr[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    // Each element is prefixed with its own length.
                    val lengthPosition = parcel.dataPosition()
                    // Writes a placeholder int that is overwritten below once the element's byte
                    // count is known.
                    parcel.writeInt(1)
                    val start = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val end = parcel.dataPosition()
                    // Rewinds to the placeholder, stores end - start, then returns to end so the
                    // next element follows. Example: an element that writes 12 bytes is stored as
                    // the int 12 followed by its 12 bytes.
                    parcel.setDataPosition(lengthPosition)
                    parcel.writeInt(end - start)
                    parcel.setDataPosition(end)
                }
            }
            finishHeader(startInNeed, parcel)
        }

        /**
         * Uses the same layout as writeParcelableArray, but every element is written with flags 0,
         * and a null list follows writeIfNull.
         */
        @JvmStatic
        fun writeParcelableList(parcel: Parcel, i: Int, parcelableList: List<Parcelable?>?, writeIfNull: Boolean) {
            if (parcelableList == null) {
                if (writeIfNull) {
                    writeTag(parcel, i, 0)
                }
                return
            }
            val startInNeed = writeHeader(i, parcel)
            val N = parcelableList.size
            parcel.writeInt(N)
            for (index in 0 until N) {
                val parcelable = parcelableList[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    // Each element is prefixed with its own length.
                    val lengthPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val start = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val end = parcel.dataPosition()
                    parcel.setDataPosition(lengthPosition)
                    parcel.writeInt(end - start)
                    parcel.setDataPosition(end)
                }
            }
            finishHeader(startInNeed, parcel)
        }

        // Writes the id with a placeholder length and returns where the payload starts.
        @JvmStatic
        fun writeHeader(i: Int, parcel: Parcel): Int {
            // -0x10000 is 0xFFFF0000, so the high 16 bits are all ones and the low 16 bits hold i.
            // An id above 0xFFFF would run into those bits. The zero written next is the slot that
            // finishHeader overwrites.
            parcel.writeInt(i or -0x10000)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        // Fills in the payload length left open by writeHeader.
        @JvmStatic
        fun finishHeader(i: Int, parcel: Parcel) {
            val endPos = parcel.dataPosition()
            // The length slot sits exactly 4 bytes before the payload start, hence i - 4. Example:
            // header at 100, payload from 108 to 128 writes 20 at 104 and leaves the position at
            // 128. Passing a position that did not come from writeHeader overwrites earlier data.
            parcel.setDataPosition(i - 4)
            parcel.writeInt(endPos - i)
            parcel.setDataPosition(endPos)
        }

        @JvmStatic
        fun writeTag(parcel: Parcel, i: Int, size: Int) {
            // Packs size into the high 16 bits and the id into the low 16 bits; for example, id 3
            // with size 4 gives 0x00040003. The writers above use size 0 for a null that has no
            // payload.
            parcel.writeInt(i or (size shl 16))
        }

        // Writes a value tagged by its type so that encoded values sort in index order.
        @JvmStatic
        fun encodeTo(value: N9.n0_2, encoder: Z0.c_2) {
            // t.n_2.l maps value.Z() to a case from 0 to 10, and any other number throws with the
            // type as rendered by K1.c_2.w. Each case writes a numeric type tag through encoder.j1
            // before its payload. Strings, byte strings, arrays and non-special maps end with the
            // value 2.
            when (t.n_2.l(value.Z())) {
                0 -> encoder.j1(5L)
                1 -> {
                    encoder.j1(10L)
                    encoder.j1(if (value.P()) 1L else 0L)
                }
                // Case 2 converts value.U() to a double and shares tag 15 with case 3. So the
                // number 3 from case 2 and 3.0 from case 3 encode identically.
                2 -> {
                    encoder.j1(15L)
                    encoder.h1(value.U().toDouble())
                }
                3 -> {
                    val number = value.S()
                    // NaN gets its own tag, 13, with no payload. Every NaN therefore encodes the
                    // same, and the tag is lower than the 15 used for other numbers.
                    if (number.isNaN()) {
                        encoder.j1(13L)
                    } else {
                        encoder.j1(15L)
                        // For a Double, Kotlin's == compares IEEE values, so -0.0 == 0.0 holds and
                        // both zeros are written as 0.0.
                        if (number == -0.0) {
                            encoder.h1(0.0)
                        } else {
                            encoder.h1(number)
                        }
                    }
                }
                4 -> {
                    // The timestamp is written as two longs, H() first and then G().
                    val timestamp = value.Y()
                    encoder.j1(20L)
                    encoder.j1(timestamp.H().toLong())
                    encoder.j1(timestamp.G().toLong())
                }
                5 -> {
                    // The string payload is followed by 2, and case 6 closes byte strings the same
                    // way.
                    val text = value.X()
                    encoder.j1(25L)
                    encoder.k1(text)
                    encoder.j1(2L)
                }
                6 -> {
                    encoder.j1(30L)
                    encoder.g1(value.Q())
                    encoder.j1(2L)
                }
                7 -> {
                    val reference = value.W()
                    encoder.j1(37L)
                    // Segments 0 to 4 of the path are skipped, and each later segment is written
                    // as 60 followed by its text. Example: a 7-segment path writes segments 5 and
                    // 6, while a path of five or fewer segments writes only tag 37.
                    val resourcePath = G8.n_2.l(reference)
                    val segSize = resourcePath.a.size
                    for (i in 5 until segSize) {
                        val currentSegment = resourcePath.g(i)
                        encoder.j1(60L)
                        encoder.k1(currentSegment)
                    }
                }
                8 -> {
                    val geoPoint = value.T()
                    encoder.j1(45L)
                    // Written as two doubles, G() then H().
                    encoder.h1(geoPoint.G())
                    encoder.h1(geoPoint.H())
                }
                9 -> {
                    val arrayValue = value.O()
                    encoder.j1(50L)
                    // Items are encoded recursively in array order, and then 2 closes the array.
                    for (itemValue in arrayValue.g()) {
                        encodeTo(itemValue as N9.n0_2, encoder)
                    }
                    encoder.j1(2L)
                }
                10 -> {
                    // A map whose __type__ entry equals G8.p_2.d is written as Int.MAX_VALUE
                    // alone, with none of its entries. Every other map takes the tagged-entry path
                    // below.
                    val type = value.V().G()["__type__"]
                    if (G8.p_2.d == type) {
                        encoder.j1(Int.MAX_VALUE.toLong())
                    } else {
                        val mapValue = value.V()
                        encoder.j1(55L)
                        // Each entry writes tag 25 and the key string, then its value recursively,
                        // in the map's iteration order. Values must be N9.n0_2, or the cast
                        // throws.
                        for (entry in mapValue.G().entries) {
                            val key = entry.key as String
                            val entryValue = entry.value as N9.n0_2
                            encoder.j1(25L)
                            encoder.k1(key)
                            encodeTo(entryValue, encoder)
                        }
                        encoder.j1(2L)
                    }
                }
                else -> throw IllegalArgumentException("unknown index value type " + K1.c_2.w(value.Z()))
            }
        }

        /**
         * The emitting branch never reads colorScheme: it always passes AppColorScheme.scheme,
         * AppShapes.shapes, AppTypography.typography and content to t0.h0_2.a. On the early branch
         * scheme keeps the caller's value. Whichever value scheme holds goes into the object
         * stored in scope.d.
         */
        @JvmStatic
        fun AppTheme(colorScheme: t0.z_2?, content: E0.i_2, composer: w0.p_2, changed: Int) {
            var scheme = colorScheme
            composer.a0(1232287112)
            // State uses 3 bits per parameter starting at bit 1: colorScheme at bits 1-3, content
            // at bits 4-6. ORing 6 fills colorScheme's bits without comparing it. Unless the
            // caller already set content's bits, they get 32 when composer.j(content) is true and
            // 16 otherwise.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.j(content)) 32 else 16
            }
            // 0x13 keeps bit 0 and the low bit of each slot. The early branch needs bit 0 clear
            // and both low bits set, for example a content slot of 16, and composer.C() must also
            // return true.
            if ((dirty and 0x13) == 18 && composer.C()) {
                composer.R()
            } else {
                scheme = AppColorScheme.scheme
                val typography = AppTypography.typography
                // (dirty shl 6) and 0x1c00 moves content's slot from bits 4-6 to bits 10-12, the
                // slot of the fourth argument where content is passed. 0x1b0 puts 3 in the second
                // and third slots, for shapes and typography.
                t0.h0_2.a(scheme, AppShapes.shapes, typography, content, composer,
                    (dirty and 0xe) or 0x1b0 or ((dirty shl 6) and 0x1c00))
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = La.v_2(scheme, content, changed, 4)
            }
        }

        /**
         * Emits a box of the given size holding two drawing layers. The first is drawn by the
         * lambda from jf.u_2 on a modifier built with darken(trackColor). The second comes from
         * jf.v_2 and is built from a sweep of 360 times progress, color, darkColor and stroke.
         * progress is not clamped here.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun drawSpinningGradient(
            progress: Float,
            color: Long,
            darkColor: Long,
            trackColor: Long,
            size: Float,
            strokeWidth: Float,
            modifier: I0.p_2?,
            composer: w0.p_2,
            changed: Int
        ) {
            composer.a0(1422180452)
            // Slots: progress at bits 1-3, color 4-6, darkColor 7-9, trackColor 10-12, size 13-15,
            // strokeWidth 16-18. Each slot the caller left at 0 gets the higher or lower of its
            // two values from the composer's comparison call.
            var dirty = if ((changed and 6) == 0) (if (composer.e(progress)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.g(color)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.g(darkColor)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.g(trackColor)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.e(size)) 16384 else 8192
            }
            // 0x180000 puts 3 in bits 19-21, the slot for modifier, without comparing it.
            val dirty2 = 0x180000 or
                    (if ((0x30000 and changed) == 0) dirty or (if (composer.e(strokeWidth)) 131072 else 65536) else dirty)
            // The following test masks with 0x92493, which is bit 0 plus the low bit of all seven
            // slots, and compares against 599186, which is 0x92492. The early branch therefore
            // needs bit 0 clear and every slot holding 2 or 6, never 4, and composer.C() must also
            // return true.
            val currentModifier: I0.p_2?
            if ((0x92493 and dirty2) == 599186 && composer.C()) {
                composer.R()
                currentModifier = modifier
            } else {
                val root = I0.m_2.a
                val density = composer.m(i1.l0_2.f) as C1.b_2
                // strokeWidth is passed through the local density's f0 before the stroke is built,
                // so stroke depends on both width and density.
                val stroke = R0.h(density.f0(strokeWidth), 0.0f, 1, 0, 26)
                composer.Y(-692918655)
                // progressChanged is true only when progress's slot holds 4. Example: progress
                // 0.25 gives a sweep of 90.
                val progressChanged = (dirty2 and 0xe) == 4
                var sweep = composer.M()
                val empty = w0.m_2.a
                // A new sweep is stored through composer.i0 when progress is flagged or
                // composer.M() returns w0.m_2.a. Otherwise the value read back from composer.M()
                // is reused.
                if (progressChanged || sweep === empty) {
                    sweep = 360.0f * progress
                    composer.i0(sweep)
                }
                val sweepAngle = (sweep as Number).toFloat()
                composer.t(false)
                val boxModifier = androidx.compose.foundation.layout.d_2.j(root, size)
                val measurePolicy = d0.q_2.e(I0.b_2.e, false)
                val keyHash = composer.P
                val localMap = composer.o()
                val materialized = I0.a_2.d(boxModifier, composer)
                val constructor = h1.i_2.b
                if (composer.a !is w0.f_2) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(constructor)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, measurePolicy, composer)
                w0.e_2.a0(h1.i_2.e, localMap, composer)
                val setKeyHash = h1.i_2.i
                if (composer.O || composer.M() != keyHash) {
                    K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                }
                w0.e_2.a0(h1.i_2.c, materialized, composer)
                val fillSize = androidx.compose.foundation.layout.d_2.c
                val circle = k0.f_2.a
                // The modifier for the first layer uses trackColor with each channel scaled to
                // 80%.
                val shadowColor = darken(trackColor)
                val shadowModifier = androidx.compose.ui.draw.a_2.c(fillSize, Lc.a_2(circle, shadowColor, 4, 0, 2))
                composer.Y(-1827067767)
                // The first layer's lambda is rebuilt when trackColor (2048), size (16384) or
                // strokeWidth (131072) is flagged, or when composer.j(stroke) returns true.
                // Otherwise the lambda read from composer.M() is reused.
                val trackChanged = ((dirty2 and 0x1c00) == 2048) or composer.j(stroke) or
                        ((0xe000 and dirty2) == 16384) or ((0x70000 and dirty2) == 131072)
                var drawTrack = composer.M()
                if (trackChanged || drawTrack === empty) {
                    val lambda = jf.u_2(trackColor, stroke, size, strokeWidth)
                    composer.i0(lambda)
                    drawTrack = lambda
                }
                val onDrawTrack = drawTrack as (Any?) -> Unit
                composer.t(false)
                E.h.b(shadowModifier, onDrawTrack, composer, 0)
                composer.Y(-1827050739)
                // The second layer is rebuilt when sweepAngle changes, when color (32) or
                // darkColor (256) is flagged, or when stroke changes.
                val arcChanged = composer.e(sweepAngle) or ((dirty2 and 0x70) == 32) or
                        ((dirty2 and 0x380) == 256) or composer.j(stroke)
                var drawArc = composer.M()
                if (arcChanged || drawArc === empty) {
                    drawArc = jf.v_2(sweepAngle, color, darkColor, stroke)
                    composer.i0(drawArc)
                }
                val onDrawArc = drawArc as (Any?) -> Unit
                composer.t(false)
                E.h.b(fillSize, onDrawArc, composer, 6)
                composer.t(true)
                // On this branch currentModifier becomes I0.m_2.a, and that is what the stored
                // scope object receives.
                currentModifier = root
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = jf.w_2(progress, color, darkColor, trackColor, size, strokeWidth, currentModifier, changed)
            }
        }

        /**
         * Emits one layout node whose policy comes from d0.w_2.a, holding the image, then the
         * title, then the subtitle, each placed with Dimens paddings. The title uses
         * Palette.titleText and field c of the style read from t0.r2_2.a. The subtitle uses
         * Palette.subtitleText and field j.
         */
        @JvmStatic
        fun TitledImage(image: U0.c_2, title: String, subtitle: String, modifier: I0.p_2?, composer: w0.p_2, changed: Int) {
            composer.a0(1973722648)
            // Slots: image at bits 1-3, title 4-6, subtitle 7-9, modifier 10-12. Masking with
            // 0x493 and comparing with 1170 (0x492) needs each low bit set and bit 0 clear for the
            // early branch.
            var dirty = if ((changed and 6) == 0) (if (composer.j(image)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(title)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.h(subtitle)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.h(modifier)) 2048 else 1024
            }
            if ((dirty and 0x493) == 1170 && composer.C()) {
                composer.R()
            } else {
                val columnPolicy = d0.w_2.a(d0.l_2.c, I0.b_2.e0, composer, 48)
                val keyHash = composer.P
                val localMap = composer.o()
                val materialized = I0.a_2.d(modifier, composer)
                val constructor = h1.i_2.b
                if (composer.a !is w0.f_2) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(constructor)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, columnPolicy, composer)
                w0.e_2.a0(h1.i_2.e, localMap, composer)
                val setKeyHash = h1.i_2.i
                if (composer.O || composer.M() != keyHash) {
                    K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                }
                w0.e_2.a0(h1.i_2.c, materialized, composer)
                val root = I0.m_2.a
                val contentPadding = Dimens.contentPadding
                // (dirty and 0xe) keeps image's slot for the first argument, and 0x30 puts 3 in
                // the slot of the null second argument.
                F7.l_2.f(image, null, androidx.compose.foundation.layout.a_2.q(root, 0.0f, contentPadding, 0.0f, 0.0f, 13),
                    null, null, 0.0f, null, composer, (dirty and 0xe) or 0x30, 120)
                val titleModifier = androidx.compose.foundation.layout.a_2.q(root, 0.0f, Dimens.titleTopPadding, 0.0f, 12.0f, 5)
                val localTypography = t0.r2_2.a
                val titleStyle = (composer.m(localTypography) as t0.q2).c
                // (dirty shr 3) and 0xe moves title's slot from bits 4-6 into the callee's first
                // slot, where title is passed. The subtitle call shifts by 6 for the same reason.
                t0.j2_2.b(title, titleModifier, Palette.titleText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, (dirty shr 3) and 0xe, 0, 65528)
                val subtitleModifier = androidx.compose.foundation.layout.a_2.o(root, contentPadding, 0.0f, 2)
                val subtitleStyle = (composer.m(localTypography) as t0.q2).j
                t0.j2_2.b(subtitle, subtitleModifier, Palette.subtitleText, 0L, null, null, null, 0L, null, B1.i_2(3), 0L, 0,
                    false, 0, 0, null, subtitleStyle, composer, (dirty shr 6) and 0xe, 0, 65016)
                composer.t(true)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Bg.d_2(image, title, subtitle, modifier, changed, 13)
            }
        }

        /**
         * Resolves an activity from the local context, gets an l4.j_2 from the current owner using
         * an l4.k factory, and then branches on the type of the connection state held in
         * viewModel.e.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun SessionScreen(sessionId: String, environment: g4.k?, composer: w0.p_2, changed: Int) {
            composer.a0(2013467546)
            // Slots use masks 0xe and 0x70. The test with 0x5b checks bit 0 plus the lowest and
            // highest bit of each slot. 18 (0x12) requires the lowest bit set and the highest
            // clear in both slots, with bit 0 clear.
            var dirty = if ((changed and 0xe) == 0) (if (composer.h(sessionId)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.h(environment)) 32 else 16
            }
            if ((dirty and 0x5b) == 18 && composer.C()) {
                composer.R()
            } else {
                val activity = Q9.l_2.O(composer.m(AndroidCompositionLocals_androidKt.b) as Context)
                // With no activity, the function stores a scope object built with last argument 1
                // and returns before emitting anything else. The normal end stores one built with
                // 0.
                if (activity == null) {
                    val scope = composer.v()
                    if (scope != null) {
                        scope.d = l4.h(sessionId, environment, changed, 1)
                    }
                    return
                }
                val factory = l4.k(sessionId, environment)
                composer.Z(1729797275)
                // Throws IllegalStateException when W2.b_2.a finds no owner.
                val owner = W2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Extras come from owner.d() only when the owner is an androidx.lifecycle.j_2. Any
                // other owner gets V2.a_2.c.
                val extras: C.E_2 = if (owner is androidx.lifecycle.j_2) owner.d() else V2.a_2.c
                val viewModel = Z0.c_2.e1(l4.j_2::class.java, owner, factory, extras, composer) as l4.j_2
                composer.t(false)
                w0.e_2.c(1, a0.d1_2(activity, 25), composer)
                a.a_2.b(false, J4.b_2(24, viewModel, activity), composer, 0, 1)
                val uiState = viewModel.e
                val value = uiState.value as l4.i_2
                val connectionState = value.b
                // An i4.d_2 branches on its error a. If a is null, uiState and an action built
                // with 0 go to I6.c_2.d. If not, the error and an action built with 1 go to
                // Q9.l_2.k. An i4.c_2 calls android.support.v4.media.session.a_2.o, an i4.b_2
                // finishes the activity during this pass, and any other state emits nothing.
                if (connectionState is i4.d_2) {
                    composer.Z(1324538852)
                    val disconnected = value.b as i4.d_2
                    val error = disconnected.a
                    val empty = w0.m_2.a
                    if (error == null) {
                        composer.Z(1324538958)
                        composer.Z(1157296644)
                        val viewModelChanged = composer.h(viewModel)
                        var onAction = composer.M()
                        // The action object is rebuilt when composer.h(viewModel) returns true or
                        // composer.M() returns w0.m_2.a.
                        if (viewModelChanged || onAction === empty) {
                            onAction = l4.g_2(viewModel, 0)
                            composer.i0(onAction)
                        }
                        composer.t(false)
                        I6.c_2.d(uiState, onAction as (Any?) -> Any?, composer, 0)
                        composer.t(false)
                    } else {
                        composer.Z(1324539138)
                        composer.Z(1157296644)
                        val viewModelChanged = composer.h(viewModel)
                        var onAction = composer.M()
                        if (viewModelChanged || onAction === empty) {
                            onAction = l4.g_2(viewModel, 1)
                            composer.i0(onAction)
                        }
                        composer.t(false)
                        Q9.l_2.k(disconnected.a, onAction as (Any?) -> Any?, composer, 0)
                        composer.t(false)
                    }
                    composer.t(false)
                } else if (connectionState is i4.c_2) {
                    composer.Z(1324539356)
                    android.support.v4.media.session.a_2.o(0, composer)
                    composer.t(false)
                } else if (connectionState is i4.b_2) {
                    composer.Z(1324539426)
                    composer.t(false)
                    activity.finish()
                } else {
                    composer.Z(1324539440)
                    composer.t(false)
                }
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = l4.h(sessionId, environment, changed, 0)
            }
        }

        /**
         * Clamps progress to 0..1 and hands it to drawSpinningGradient along with the darkened
         * color and Palette.progressTrack. It then places either text-based content or a J6.c_2.i
         * item in a square of side width - 2 * height.
         */
        @JvmStatic
        fun drawStatusContent(
            progress: Float,
            color: Long,
            text: String?,
            modifier: I0.p_2?,
            width: Float,
            height: Float,
            composer: w0.p_2,
            changed0: Int,
            changed1: Int
        ) {
            var width = width
            var height = height
            composer.a0(1759581774)
            // Slots: progress at bits 1-3, color 4-6, text 7-9, modifier 10-12, width 13-15,
            // height 16-18. The 0xc00 added below fixes modifier's slot at 3.
            var dirty = if ((changed0 and 6) == 0) (if (composer.e(progress)) 4 else 2) or changed0 else changed0
            if ((changed0 and 0x30) == 0) {
                dirty = dirty or if (composer.g(color)) 32 else 16
            }
            if ((changed0 and 0x180) == 0) {
                dirty = dirty or if (composer.h(text)) 256 else 128
            }
            var dirty2 = dirty or 0xc00
            // changed1 bits 0x10 and 0x20 mark width and height as omitted. Their slots are then
            // filled with 3 instead of being compared.
            val widthDefault = changed1 and 0x10
            if (widthDefault != 0) {
                // This branch ORs onto dirty rather than dirty2, but 0x6c00 already includes the
                // 0xc00 set above.
                dirty2 = dirty or 0x6c00
            } else if ((changed0 and 0x6000) == 0) {
                dirty2 = dirty2 or if (composer.e(width)) 16384 else 8192
            }
            val heightDefault = changed1 and 0x20
            if (heightDefault != 0) {
                dirty2 = dirty2 or 0x30000
            } else if ((0x30000 and changed0) == 0) {
                dirty2 = dirty2 or if (composer.e(height)) 131072 else 65536
            }
            // The following test masks with 0x12493 and compares against 74898 (0x12492), so it
            // needs bit 0 clear and each of the six slots holding 2 or 6.
            val currentModifier: I0.p_2?
            if ((0x12493 and dirty2) == 74898 && composer.C()) {
                composer.R()
                currentModifier = modifier
            } else {
                val root = I0.m_2.a
                // Defaults apply only on the emitting branch: 130 for width and 20 for height.
                if (widthDefault != 0) {
                    width = 130.0f
                }
                if (heightDefault != 0) {
                    height = 20.0f
                }
                val measurePolicy = d0.q_2.e(I0.b_2.a, false)
                val keyHash = composer.P
                val localMap = composer.o()
                val materialized = I0.a_2.d(root, composer)
                val constructor = h1.i_2.b
                if (composer.a !is w0.f_2) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(constructor)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, measurePolicy, composer)
                w0.e_2.a0(h1.i_2.e, localMap, composer)
                val setKeyHash = h1.i_2.i
                if (composer.O || composer.M() != keyHash) {
                    K1.c_2.r(keyHash, composer, keyHash, setKeyHash)
                }
                w0.e_2.a0(h1.i_2.c, materialized, composer)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val clampedProgress = A.e_2.y(progress, 0.0f, 1.0f)
                val darkColor = darken(color)
                val trackColor = Palette.progressTrack
                val heightBits = 0x70000 and dirty2
                // Mask 0x7e070 passes on only color's slot (bits 4-6) and the width and height
                // slots (bits 13-18). These match the size and strokeWidth slots of
                // drawSpinningGradient, so height is the stroke width there. progress, darkColor
                // and trackColor are computed here, so their slots are 0.
                drawSpinningGradient(clampedProgress, color, darkColor, trackColor, width, height, null, composer, dirty2 and 0x7e070)
                composer.Y(-1360302826)
                val widthChanged = if ((dirty2 and 0xe000) == 16384) 1 else 0
                val sizeChanged = (if (heightBits == 131072) 1 else 0) or widthChanged
                var imageSize = composer.M()
                val empty = w0.m_2.a
                if (sizeChanged != 0 || imageSize === empty) {
                    // Recomputed when width or height is flagged or on the first pass. Example:
                    // the defaults 130 and 20 give 130 - 40 = 90.
                    imageSize = C1.e_2(width - 2 * height)
                    composer.i0(imageSize)
                }
                val imageDp = (imageSize as C1.e_2).a
                composer.t(false)
                val imageModifier = N9.x_2.z(boxScope.a(androidx.compose.foundation.layout.d_2.j(root, imageDp), I0.b_2.e), k0.f_2.a)
                composer.Y(-1360292922)
                // A null text emits w1.E_2.b with default arguments. Non-null text reads the
                // Boolean local i1.y0_2.a, and when it is true emits J6.c_2.i on the image
                // modifier instead of the text-based content.
                if (text == null) {
                    composer.Y(-1360292207)
                    w1.E_2.b(null, null, 0.0f, composer, 0, 7)
                    composer.t(false)
                } else {
                    composer.Y(-1360290554)
                    val inspecting = composer.m(i1.y0_2.a) as Boolean
                    composer.t(false)
                    if (inspecting) {
                        composer.Y(-1360290163)
                        J6.c_2.i(imageModifier, 0, null, null, composer, 0, 14)
                        composer.t(false)
                    } else {
                        composer.Y(780752557)
                        composer.Y(-1360284239)
                        val textChanged = (dirty2 and 0x380) == 256
                        var settings = composer.M()
                        // The xc.g_2 built from text is rebuilt only when text's slot holds 256 or
                        // composer.M() returns w0.m_2.a.
                        if (textChanged || settings === empty) {
                            settings = xc.g_2(text, null, 6)
                            composer.i0(settings)
                        }
                        composer.t(false)
                        N9.x_2.m(settings as xc.g_2, null, imageModifier, null, null, 0.0f, 0L, null, null, null, composer, 48, 1016)
                        composer.t(false)
                    }
                }
                composer.t(false)
                composer.t(true)
                currentModifier = root
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = jf.t_2(progress, color, text, currentModifier, width, height, changed0, changed1)
            }
        }

        /**
         * Emits a background box that fills its space and holds a column. The column contains a
         * resource string, an image, an optional error and the N9.x_2.a content. A second image is
         * placed through boxScope.a with I0.b_2.X at a height of 20.
         */
        @JvmStatic
        fun QuickConnectContent(
            state: w0.R0_2,
            viewModel: p0.m0_2,
            composer: w0.p_2,
            changed: Int
        ) {
            composer.a0(-1141081827)
            // Slots: state at bits 1-3 and viewModel at 4-6. The early-branch test is the same
            // 0x5b == 18 test as in SessionScreen.
            var dirty = if ((changed and 0xe) == 0) (if (composer.h(state)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.j(viewModel)) 32 else 16
            }
            if ((dirty and 0x5b) == 18 && composer.C()) {
                composer.R()
            } else {
                val root = I0.m_2.a
                val fillSize = androidx.compose.foundation.layout.d_2.c
                val background = androidx.compose.foundation.a_2.b(fillSize, r4.a_2.a, P0.N_2.a)
                val dimens = r4.b_2.b
                val boxModifier = androidx.compose.ui.platform.a_2.a(
                    androidx.compose.foundation.layout.a_2.o(background, dimens.d, 0.0f, 2), "quickConnectView")
                composer.Z(733328855)
                val boxPolicy = d0.q_2.f(I0.b_2.a, composer, 0)
                composer.Z(-1323940314)
                val localDensity = i1.l0_2.f
                val density = composer.m(localDensity) as C1.b_2
                val localLayoutDirection = i1.l0_2.l
                val layoutDirection = composer.m(localLayoutDirection) as C1.k
                val localViewConfiguration = i1.l0_2.q
                val viewConfiguration = composer.m(localViewConfiguration) as i1.W0_2
                val constructor = h1.i_2.b
                val boxContent = f1.f0_2.j(boxModifier)
                // hasApplier is computed once and reused when emitting the inner node.
                val hasApplier = composer.a is w0.f_2
                if (!hasApplier) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(constructor)
                } else {
                    composer.l0()
                }
                composer.x = false
                val setMeasurePolicy = h1.i_2.f
                w0.e_2.a0(setMeasurePolicy, boxPolicy, composer)
                val setDensity = h1.i_2.d
                w0.e_2.a0(setDensity, density, composer)
                val setLayoutDirection = h1.i_2.g
                w0.e_2.a0(setLayoutDirection, layoutDirection, composer)
                val setViewConfiguration = h1.i_2.h_2
                K1.c_2.p(0, boxContent, d.j_2.i(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val arrangement = d0.l_2.g(r4.b_2.c.b)
                composer.Z(-483455358)
                val columnPolicy = d0.w_2.a(arrangement, I0.b_2.e0, composer, 54)
                composer.Z(-1323940314)
                val columnDensity = composer.m(localDensity) as C1.b_2
                val columnLayoutDirection = composer.m(localLayoutDirection) as C1.k
                val columnViewConfiguration = composer.m(localViewConfiguration) as i1.W0_2
                val columnContent = f1.f0_2.j(fillSize)
                if (!hasApplier) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(constructor)
                } else {
                    composer.l0()
                }
                composer.x = false
                w0.e_2.a0(setMeasurePolicy, columnPolicy, composer)
                w0.e_2.a0(setDensity, columnDensity, composer)
                w0.e_2.a0(setLayoutDirection, columnLayoutDirection, composer)
                K1.c_2.p(0, columnContent, d.j_2.i(composer, columnViewConfiguration, setViewConfiguration, composer), composer, 2058660585)
                a.a_2.a(0, composer)
                android.support.v4.media.session.a_2.a(D.e_2.d0(2131755555, composer), composer, 0)
                val flowImage = A6.a_2.Q(2131165435, composer, 0)
                val fillWidth = androidx.compose.foundation.layout.d_2.a
                F7.l_2.f(flowImage, "Quick Connect Flow",
                    androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.n(fillWidth, dimens.e, dimens.c),
                        "quickConnectLogo"), null, f1.o_2.d, 0.0f, null, composer, 25016, 104)
                composer.Z(1606357299)
                // Only an i4.d_2 with a non-null error emits Xh.a_2.Z. Every other state shows no
                // error here.
                if (state.value is i4.d_2) {
                    val error = (state.value as i4.d_2).a
                    if (error != null) {
                        Xh.a_2.Z(error, composer, 0)
                    }
                }
                composer.t(false)
                // state.value must be an i4.e_2 here, or the cast throws ClassCastException.
                // viewModel's slot bits 4-6 pass through unchanged because viewModel is also the
                // callee's second argument.
                N9.x_2.a(state.value as i4.e_2, viewModel, composer, dirty and 0x70)
                K1.c_2.u(composer, false, true, false, false)
                val logo = A6.a_2.Q(2131165434, composer, 0)
                F7.l_2.f(logo, "Adobe Logo",
                    androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.q(
                        boxScope.a(androidx.compose.foundation.layout.d_2.c(root, 20.0f).h(fillWidth), I0.b_2.X),
                        0.0f, 0.0f, 0.0f, dimens.a, 7), "adobeLogo"), null, f1.o_2.e, 0.0f, null, composer, 24632, 104)
                K1.c_2.u(composer, false, true, false, false)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = m4.h(state, viewModel, changed, 1)
            }
        }

        /**
         * On the emitting branch the modifier argument is replaced by I0.m_2.a. onConfirm is
         * passed as both callbacks, so either action runs the same function. Title and message
         * come from string resources.
         */
        @JvmStatic
        fun ConfirmDialog(changed: Int, modifier: I0.p_2?, onConfirm: () -> Unit, composer: w0.p_2) {
            composer.a0(-1606158478)
            // Bits 1-3 belong to modifier and are filled with 6 without comparison. onConfirm
            // occupies bits 4-6.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.j(onConfirm)) 32 else 16
            }
            val currentModifier: I0.p_2?
            if ((dirty and 0x13) == 18 && composer.C()) {
                composer.R()
                currentModifier = modifier
            } else {
                currentModifier = I0.m_2.a
                val title = D.e_2.d0(2131755598, composer)
                val message = D.e_2.d0(2131755597, composer)
                // Flags for the callee: (dirty and 0x70) keeps onConfirm's slot for the second
                // argument. shl 3 copies it to bits 7-9 for the third. shl 9 moves modifier's slot
                // from bits 1-3 to bits 10-12 for the fourth argument, currentModifier.
                N9.x_2.s(D.e_2.d0(android.R.string.ok, composer), onConfirm, onConfirm, currentModifier, null, title, message,
                    null, composer, (dirty and 0x70) or ((dirty shl 3) and 0x380) or ((dirty shl 9) and 0x1c00), 144)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Bf.c_2(currentModifier, onConfirm, changed, 1)
            }
        }

        /**
         * Reads state.events and keeps a dialog state that starts hidden. A LaunchEvent hides the
         * dialog and passes context, destination and payload to F7.l_2.N. SettingsDialog.Error
         * shows an error dialog. The function ends by calling G3.g_2.k with a resource title and
         * content from Mg.d_2.
         */
        @JvmStatic
        fun SettingsScaffold(
            onNavigateBack: () -> Unit,
            modifier: I0.p_2?,
            state: SettingsViewModel,
            canInvite: Boolean,
            isBusy: Boolean,
            composer: w0.p_2,
            changed: Int,
            defaults: Int
        ) {
            var currentModifier = modifier
            var canInvite = canInvite
            var isBusy = isBusy
            composer.a0(-598228158)
            // Slots: onNavigateBack at bits 1-3, modifier 4-6, state 7-9, canInvite 10-12, isBusy
            // 13-15. The defaults bits 2, 8 and 16 mark modifier, canInvite and isBusy as omitted,
            // filling their slots with 3.
            var dirty = if ((changed and 6) == 0) (if (composer.j(onNavigateBack)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.j(state)) 256 else 128
            }
            val canInviteDefault = defaults and 8
            if (canInviteDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.i(canInvite)) 2048 else 1024
            }
            val isBusyDefault = defaults and 0x10
            if (isBusyDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.i(isBusy)) 16384 else 8192
            }
            // Masking with 0x2493 and comparing with 9362 (0x2492) needs bit 0 clear and all five
            // slots holding 2 or 6.
            if ((dirty and 0x2493) == 9362 && composer.C()) {
                composer.R()
            } else {
                composer.T()
                // Defaults are applied unless bit 0 of changed is set and composer.B() returns
                // false. Then modifier becomes I0.m_2.a, canInvite true and isBusy false.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.R()
                } else {
                    currentModifier = if (modifierDefault != 0) I0.m_2.a else currentModifier
                    canInvite = if (canInviteDefault != 0) true else canInvite
                    if (isBusyDefault != 0) {
                        isBusy = false
                    }
                }
                composer.u()
                val events = state.events
                val event = i8.l0_2.D(qi.T_2(events), composer)
                composer.Y(66962511)
                var dialog = composer.M()
                val empty = w0.m_2.a
                val hidden = SettingsDialog.Hidden
                // The dialog state is created only when composer.M() returns w0.m_2.a. It starts
                // as SettingsDialog.Hidden with w0.P_2.f, and later passes reuse it.
                if (dialog === empty) {
                    dialog = w0.e_2.S(hidden, w0.P_2.f)
                    composer.i0(dialog)
                }
                val dialogState = dialog as w0.V_2
                composer.t(false)
                val currentEvent = event.value as SettingsEvent
                composer.Y(66966561)
                // The dialog is set to hidden before F7.l_2.N runs. Afterwards state.events.m
                // receives null and IdleEvent, and this happens on every pass where the current
                // event is a LaunchEvent.
                if (currentEvent is LaunchEvent) {
                    dialogState.value = hidden
                    val context = composer.m(AndroidCompositionLocals_androidKt.b) as Context
                    F7.l_2.N(context, currentEvent.destination, currentEvent.payload)
                    state.events.m(null, IdleEvent)
                }
                composer.t(false)
                val shownDialog = dialogState.value as DialogState
                composer.Y(66979146)
                // The equality test already excludes hidden, so only SettingsDialog.Error emits
                // the error dialog.
                if (shownDialog != hidden && shownDialog == SettingsDialog.Error) {
                    N9.x_2.r(D.e_2.d0(2131755585, composer), D.e_2.d0(2131755584, composer), null, null, null, composer, 0)
                }
                composer.t(false)
                // The callback argument gets onNavigateBack only when canInvite is true, and null
                // otherwise. (dirty and 0x70) forwards modifier's slot, and 0x30000 puts 3 in bits
                // 16-18.
                G3.g_2.k(D.e_2.d0(2131755613, composer), currentModifier, false, if (canInvite) onNavigateBack else null, null,
                    E0.j_2.c(2003700491, Mg.d_2(state, isBusy, onNavigateBack, dialogState), composer), composer,
                    (dirty and 0x70) or 0x30000, 20)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Mg.c_2(onNavigateBack, currentModifier, state, canInvite, isBusy, changed, defaults)
            }
        }

        // Waits until no pointer of the current gesture is pressed.
        @JvmStatic
        suspend fun awaitAllPointersUp(scope: app.callbacks.C_2) {
            // Returns without suspending when no pointer in the current event has d set. Otherwise
            // it reads at least one event at b1.i_2.Final and repeats until none has d set.
            if (scope.e.j0.a.none { (it as b1.q_2).d }) {
                return
            }
            do {
                val event = scope.b(b1.i_2.Final)
            } while (event.a.any { (it as b1.q_2).d })
        }

        @JvmStatic
        suspend fun awaitEachGesture(scope: b1.E_2, block: Vh.f_2) {
            val context = coroutineContext
            // The caller's coroutine context is captured and passed with block to a0.u0_2, whose
            // result is given to scope.N0.
            scope.N0(a0.u0_2(context, block, null))
        }

        @JvmStatic
        fun preferencesDataStore(
            name: String,
            corruptionHandler: md.a_2? = null,
            produceMigrations: (Context) -> Any? = v2.a_2.a
        ): v2.b_2 {
            // Each call builds a new scope from ni.Q_2.b plus ni.H_2.f(), so two calls never share
            // a scope.
            val scope = ni.H_2.c(ni.Q_2.b + ni.H_2.f())
            return v2.b_2(name, corruptionHandler, produceMigrations, scope)
        }

        /**
         * Returns null unless the owner is an androidx.lifecycle.j_2. Otherwise it walks the
         * context chain through baseContext until it finds a d.m_2, and throws
         * IllegalStateException once a context is not a ContextWrapper. Because the ContextWrapper
         * test runs first, a d.m_2 that is not a ContextWrapper never matches.
         */
        @JvmStatic
        fun rememberHiltViewModelFactory(viewModelStoreOwner: androidx.lifecycle.i0_2?, composer: w0.p_2): Ba.f_2? {
            composer.Z(1770922558)
            var factory: Ba.f_2? = null
            if (viewModelStoreOwner is androidx.lifecycle.j_2) {
                var currentContext = composer.m(AndroidCompositionLocals_androidKt.b) as Context
                val delegateFactory = viewModelStoreOwner.c()
                while (true) {
                    if (currentContext !is ContextWrapper) {
                        throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: $currentContext")
                    }
                    if (currentContext is d.m_2) {
                        factory = Ba.f_2.d(currentContext, delegateFactory)
                        break
                    }
                    currentContext = currentContext.baseContext
                }
            }
            composer.t(false)
            return factory
        }

        /**
         * Returns at once when the proxy_notification_initialized preference is true. Otherwise
         * shouldInitialize comes from the manifest metadata key when present. It stays true when
         * the key is missing, when metadata is null, or when the package lookup throws
         * NameNotFoundException.
         */
        @JvmStatic
        fun initNotificationDelegation(context: Context) {
            if (PreferenceUtils.getPreferences(context).getBoolean("proxy_notification_initialized", /* defValue = */ false)) {
                return // already initialized
            }

            var shouldInitialize = true
            try {
                val applicationContext = context.applicationContext
                val pm = applicationContext.packageManager
                if (pm != null) {
                    // GET_META_DATA is the flag that makes applicationInfo.metaData available for
                    // the key lookup below.
                    val applicationInfo = pm.getApplicationInfo(
                        applicationContext.packageName, PackageManager.GET_META_DATA
                    )
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        if (applicationInfo.metaData.containsKey(
                                "firebase_messaging_notification_delegation_enabled"
                            )
                        ) {
                            shouldInitialize = applicationInfo.metaData.getBoolean(
                                "firebase_messaging_notification_delegation_enabled"
                            )
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                shouldInitialize = true
            }

            // Only on API level Q or higher is m9.n_2 built with shouldInitialize and a new
            // TaskCompletionSource. Its run() is called directly, so it executes on the calling
            // thread. Lower levels do nothing further.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val taskCompletionSource = TaskCompletionSource<Void?>()
                m9.n_2(context, shouldInitialize, taskCompletionSource).run()
                taskCompletionSource.task
            } else {
                Tasks.forResult<Void?>(null)
            }
        }

        @JvmStatic
        fun toImmutableList(iterable: Iterable<*>): hi.b_2 {
            // An hi.b_2 is returned as is, and anything else goes through asPersistentList.
            return (iterable as? hi.b_2) ?: asPersistentList(iterable)
        }

        /**
         * Checks run in order. An ii.a_2 is returned as is. An hi.d_2 is cast to ii.d_2 and built
         * with k(). A Collection is added to the empty list in one g call. Any other Iterable is
         * added element by element through a builder from empty.k().
         */
        @JvmStatic
        fun asPersistentList(iterable: Iterable<*>): ii.a_2 {
            (iterable as? ii.a_2)?.let { return it }
            val built = (iterable as? hi.d_2)?.let { (it as ii.d_2).k() }
            if (built != null) {
                return built
            }
            val empty = ii.g_2.b
            if (iterable is Collection<*>) {
                return empty.g(iterable)
            }
            val builder = empty.k()
            builder.addAll(iterable)
            return builder.k()
        }

        /**
         * Same pattern for maps: an hi.f_2 is returned as is, and an hi.e_2 is built with a(). Any
         * other map is copied in iteration order into a new ki.d_2 builder created from
         * Xh.a_2.l0().
         */
        @JvmStatic
        fun asPersistentMap(map: LinkedHashMap<Any?, Any?>): hi.f_2 {
            (map as? hi.f_2)?.let { return it }
            val built = (map as? hi.e_2)?.a()
            if (built != null) {
                return built
            }
            val builder = ki.d_2(Xh.a_2.l0())
            builder.putAll(map)
            return builder.a()
        }
    }
}
