/*
 * Gathers small helpers behind one open class that implements several unrelated interfaces, and
 * most of its overrides do nothing or return fixed values. The companion object holds the working
 * logic: two-letter initials from a name, Path creation through a Buffer, coupon bundle fields,
 * default session settings, and a byte-level binary search for a dot-joined suffix rule.
 */
package app.text

import androidx.appcompat.widget.h1_2
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import backend.Backend
import bitmap.BitmapSource
import build.BuildOptions
import build.BuildResult
import bundle.Bundle2
import cache.CacheKey
import cache.DiskCache
import channel.ChannelState
import core.Pair2
import coupon.Coupon
import holder.LazyHolder
import hours.HoursEntry
import image.ImageLoader
import io.Buffer
import io.Path
import app.raffle.ui2.ExceptionLimit
import mapping.CouponMapper
import market.Market
import options.CacheOptions
import org.json.JSONObject
import packaging.PackageResult
import app.util.ParcelComposeUtils
import paths.Paths
import settings.Settings
import settings.SettingsSource
import spans.SpannedText
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale

open class TextUtils2 : Backend, DiskCache, ImageLoader, SettingsSource, BuildOptions, HoursEntry, LazyHolder {
    override fun updateKey(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Copies the fields of packageInfo into a PackageResult, casting the target package name to
     * String, the context to Context and the config to Market; a field of another type throws
     * ClassCastException.
     */
    override fun create(packageInfo: ChannelState): BuildResult {
        val initialDelay = packageInfo.enabled
        val hours = packageInfo.targetPackageName as String
        val workTaskExecutor = packageInfo.context as Context
        val endTime = packageInfo.config as Market
        return PackageResult(workTaskExecutor, hours, endTime, initialDelay)
    }

    override fun clear() {}

    /**
     * This cache stores nothing: put discards the entry, and get always returns null.
     */
    override fun put(key: CacheKey, writer: h1_2) {}

    override fun get(key: CacheKey): File? {
        return null
    }

    override fun test(value: Any?): Boolean {
        return true
    }

    override fun buildFromJson(mapper: CouponMapper, json: JSONObject): Settings {
        return createSession(mapper)
    }

    override fun handleBitmap(bitmap: Bitmap, source: BitmapSource) {}

    fun isSpannedText(sequence: CharSequence?): Boolean {
        return sequence is SpannedText
    }

    /**
     * Writes a debug line only when the FirebaseCrashlytics tag is loggable at level 3, which is
     * Log.DEBUG.
     */
    override fun logEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    companion object {
        @JvmField
        var instance: TextUtils2? = null

        /**
         * Trims the value and splits it at the first space only. Two parts give the uppercased
         * first letter of each, so "ada lovelace" gives "AL" and "a b c" gives "AB". One part
         * gives its first two characters with the first one uppercased, so "anna" gives "An" and
         * "x" gives "X".
         */
        @JvmStatic
        fun initials(value: String): String {
            val separators = charArrayOf(' ')
            val words = value.trim().split(*separators, limit = 2)
            if (words.isEmpty()) {
                return value
            }
            if (words.size == 1) {
                val word = words[0]
                return word.substring(0, if (word.length <= 2) word.length else 2)
                    .replaceFirstChar { it.uppercase(Locale.ROOT) }
            }
            return capitalizeFirst(words[0]) + capitalizeFirst(words[1])
        }

        @JvmStatic
        fun pathFromFile(value: File): Path {
            val raw = value.toString()
            return pathFromString(raw, writeChunk = false)
        }

        /**
         * Writes the string as UTF-8 into a fresh Buffer and hands it, with writeChunk, to
         * Paths.toPath; pathFromFile always passes false.
         */
        @JvmStatic
        fun pathFromString(str: String, writeChunk: Boolean): Path {
            val chunk = Buffer().apply {
                writeUtf8(str)
            }
            return Paths.toPath(chunk, writeChunk)
        }

        @JvmStatic
        fun couponParams(coupon: Coupon): Bundle2 {
            return ParcelComposeUtils.immutableMapOf(
                Pair2("coupon_id", coupon.uuid),
                Pair2("coupon_name", coupon.title)
            )
        }

        @JvmStatic
        fun capitalizeFirst(value: String): String {
            return if (value.length == 0) {
                ""
            } else {
                value.first().toString().uppercase(Locale.ROOT)
            }
        }

        @JvmStatic
        fun createSession(miden: CouponMapper): Settings {
            val float = ExceptionLimit(8)
            val float1 = CacheOptions(true, false, false)
            return Settings(System.currentTimeMillis() + 3600000, float, float1, 10.0, 1.2, 60)
        }

        /**
         * Binary search over the newline-separated rules in [suffix] for the rule that matches
         * the labels of [char] starting at [block]; returns null when no rule matches.
         */
        @JvmStatic
        fun findSuffixRule(
            suffix: ByteArray,
            char: Array<ByteArray>,
            block: Int
        ): String? {
            // The range [start, end) covers byte offsets in suffix; every rule, the last one
            // included, must end with a newline, because the scan for a rule's end reads until it
            // finds one.
            var start = 0
            var end = suffix.size
            while (start < end) {
                var n = (start + end) / 2
                // Step back to the start of the rule that contains the midpoint.
                while (n > -1 && suffix[n] != 10.toByte()) {
                    n--
                }
                // n2 is the first byte of the rule, just after the newline found, or 0 when n
                // reached -1; lineEnd is the offset of the rule's closing newline.
                val n2 = n + 1
                var i2 = 1
                while (suffix[n2 + i2] != 10.toByte()) {
                    i2++
                }
                val lineEnd = n2 + i2
                val suffixLength = lineEnd - n2
                var j = block
                var k = 0
                var partLength = 0
                var byteIndex = 0
                var match = 0
                // Compares the rule byte by byte, as unsigned values, with the labels joined by
                // dots; k injects the dot between labels, so labels ["co","uk"] compare like
                // "co.uk".
                while (true) {
                    val charIndex: Int
                    if (k != 0) {
                        charIndex = 46
                        k = 0
                    } else {
                        charIndex = char[j][partLength].toInt() and 0xff
                    }
                    match = charIndex - (suffix[n2 + byteIndex].toInt() and 0xff)
                    if (match != 0) {
                        break
                    }
                    byteIndex++
                    partLength++
                    if (byteIndex == suffixLength) {
                        break
                    }
                    if (char[j].size != partLength) {
                        continue
                    }
                    if (j == char.size - 1) {
                        break
                    }
                    // Move on to the next label; a dot separates it from the previous one.
                    j++
                    k = 1
                    // partLength becomes -1 so that, after the dot is compared, the increment
                    // brings it to 0, the first byte of the new label.
                    partLength = -1
                }
                // A positive difference means the input sorts after this rule, so the search moves
                // past the rule's newline; a negative one falls through to end = n and searches
                // before it.
                if (match >= 0) {
                    if (match > 0) {
                        start = lineEnd + 1
                        continue
                    }
                    // On a full match, remaining counts rule bytes still unmatched and rangeSize
                    // counts label bytes left, dots excluded. Equal counts return the rule, a
                    // larger rangeSize searches later rules, and a smaller one searches earlier
                    // rules. For labels ["co","uk"] and the rule "co.uk", both counts are 0, so
                    // "co.uk" is returned.
                    val remaining = suffixLength - byteIndex
                    var rangeSize = char[j].size - partLength
                    for (index in j + 1 until char.size) {
                        rangeSize += char[index].size
                    }
                    if (rangeSize >= remaining) {
                        if (rangeSize <= remaining) {
                            return String(suffix, n2, suffixLength, StandardCharsets.UTF_8)
                        }
                        start = lineEnd + 1
                        continue
                    }
                }
                end = n
            }
            return null
        }
    }
}
