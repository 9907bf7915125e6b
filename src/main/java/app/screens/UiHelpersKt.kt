package app.screens

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.animation.BaseInterpolator
import android.webkit.WebView
import android.widget.EdgeEffect
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.gtm.zzfc
import i1.W0_2
import org.json.JSONArray
import org.json.JSONObject
import t0.b1_2
import t0.j2_2
import t0.k1_2
import t0.q2
import t0.r2_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays
import java.util.HashMap

@Volatile
@JvmField
public var primaryScope: ah.g0_2? = null

@Volatile
@JvmField
public var secondaryScope: ah.g0_2? = null

@Volatile
@JvmField
public var tertiaryScope: ah.g0_2? = null

@JvmField
public var logLevel: Int = 1

/**
 * Makes the same graphics-layer call as clipToShape, with zero floats, a null shape and true; the
 * two differ only in the shape and in the final int argument.
 */
public fun resetGraphicsLayer(modifier: I0.p_2): I0.p_2 =
    androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975)

/**
 * Merges the headers of a cached response with those of a network response, in two passes, one
 * over each list. The cached copy is kept for Content-Length, Content-Encoding and Content-Type
 * and for every hop-by-hop header. For other end-to-end headers the network copy wins whenever the
 * network list has that name. Example: cached ETag a and network ETag b give only ETag b. A cached
 * Connection header stays, and a network Connection header is never added.
 */
public fun mergeNotModifiedHeaders(cachedHeaders: Ri.o_2, networkHeaders: Ri.o_2): Ri.o_2 {
    val builder = C.X_2(1)
    val size = cachedHeaders.size()
    for (i in 0 until size) {
        val key = cachedHeaders.g(i)
        val value = cachedHeaders.m(i)
        // A cached Warning whose value starts with "1" is always dropped. Each index is tested on
        // its own, so a repeated cached name yields one entry for every occurrence that passes.
        // The entry is dropped only when the header is end-to-end, is not one of the three content
        // headers and networkHeaders.b(key) returns non-null.
        if ((!"Warning".equals(key, ignoreCase = true) || !value.startsWith("1"))
            && ("Content-Length".equals(key, ignoreCase = true) ||
                "Content-Encoding".equals(key, ignoreCase = true) ||
                "Content-Type".equals(key, ignoreCase = true) ||
                !isEndToEndHeader(key) ||
                networkHeaders.b(key) == null)
        ) {
            builder.c(key, value)
        }
    }
    // The second pass adds only end-to-end network headers other than the three content headers.
    // Hop-by-hop network headers such as Transfer-Encoding never reach the result.
    val size2 = networkHeaders.size()
    for (i2 in 0 until size2) {
        val key2 = networkHeaders.g(i2)
        if (!"Content-Length".equals(key2, ignoreCase = true)
            && !"Content-Encoding".equals(key2, ignoreCase = true)
            && !"Content-Type".equals(key2, ignoreCase = true)
            && isEndToEndHeader(key2)
        ) {
            builder.c(key2, networkHeaders.m(i2))
        }
    }
    return builder.d()
}

/**
 * Converts a JSON object into a HashMap and recurses into nested objects, so they become nested
 * HashMaps. An array value is not stored: it logs an error and its key is left out of the map.
 * org.json returns JSONObject.NULL for a JSON null, which matches neither branch and is stored as
 * that sentinel object, not as Kotlin null. An exception while reading one key is logged with the
 * key and the loop moves on, so one bad value never drops the others. The depth of nesting is
 * limited only by the stack.
 */
public fun jsonToMap(json: JSONObject): HashMap<String, Any?> {
    val map = HashMap<String, Any?>()
    val keys = json.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        try {
            val value = json.get(key)
            when (value) {
                is JSONObject -> map[key] = jsonToMap(value)
                is JSONArray -> logError("UserProfile", "JSONUtils", "Profile Data doesn't support Array value.")
                else -> map[key] = value
            }
        } catch (e: Exception) {
            logError("UserProfile", "JSONUtils", "The value of [%s] is not supported: %s", key, e)
        }
    }
    return map
}

/**
 * Accepts only the four exact values 0, 90, 180 and 270 and maps them to 0 through 3. Any other
 * value, including 360 or -90, throws IllegalArgumentException with a message built from the
 * rotation.
 */
public fun rotationToQuarterTurns(rotation: Int): Int = when (rotation) {
    0 -> 0
    90 -> 1
    180 -> 2
    270 -> 3
    else -> throw IllegalArgumentException(l0.P_2.d(rotation, "Invalid rotation: "))
}

/**
 * Reads into one buffer of bufferSize bytes and writes each chunk as it arrives. The total is
 * returned as a Long, so counts above Int.MAX_VALUE are kept. Neither stream is closed or flushed
 * here; the caller owns both. A negative bufferSize throws NegativeArraySizeException before the
 * first read.
 */
public fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var count = input.read(buffer)
    var total = 0L
    // InputStream.read returns -1 at the end of the stream, which ends the loop without a write.
    while (count >= 0) {
        output.write(buffer, 0, count)
        total += count
        count = input.read(buffer)
    }
    return total
}

/**
 * Moves the view to its start translation and returns an ObjectAnimator that runs both
 * translations to endX and endY. When the view already sits at the end point there is nothing to
 * animate and null is returned. If listener.b carries an IntArray tag under
 * R.id.transitionPosition, a start derived from that tag replaces the translation the caller
 * passed.
 */
public fun animateTranslation(
    view: View,
    listener: s3.w_2,
    startX: Int,
    startY: Int,
    translationX: Float,
    translationY: Float,
    endX: Float,
    endY: Float,
    interpolator: BaseInterpolator,
    listenerHolder: s3.q_2
): ObjectAnimator? {
    val currentTx = view.translationX
    val currentTy = view.translationY
    var startTx = translationX
    var startTy = translationY
    // The stored position makes the start relative to it. Example: origin [100, 50], startX 80,
    // startY 40 and current translations 5 and 0 give startTx 25 and startTy 10.
    val origin = listener.b.getTag(R.id.transitionPosition) as IntArray?
    if (origin != null) {
        startTx = origin[0] - startX + currentTx
        startTy = origin[1] - startY + currentTy
    }
    // Each final coordinate is the start translation minus the current one, rounded, plus the
    // start coordinate. With the numbers above: round(25 - 5) + 80 = 100 and round(10 - 0) + 40 =
    // 50, which equal the stored origin.
    val finalX = Math.round(startTx - currentTx) + startX
    val finalY = Math.round(startTy - currentTy) + startY
    // The view is repositioned before the early return, so it is moved even when null comes back.
    view.translationX = startTx
    view.translationY = startTy
    // The comparison uses exact float equality, so a start that differs from the end by any
    // amount, however small, still gets an animator.
    if (startTx == endX && startTy == endY) {
        return null
    }
    val animator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTx, endX),
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTy, endY)
    )
    // One s3.x_2 object, built from the view, listener.b, the final position and the translations
    // read on entry, is given to listenerHolder.a. It is also attached to the animator both as its
    // listener and as its pause listener.
    val robustListener = s3.x_2(view, listener.b, finalX, finalY, currentTx, currentTy)
    listenerHolder.a(robustListener)
    animator.addListener(robustListener)
    animator.addPauseListener(robustListener)
    animator.interpolator = interpolator
    return animator
}

/**
 * Writes at debug level under a fixed tag, only when E4.o_2.a.g is non-null and t.n_2.l(logLevel)
 * is at least 2. The message goes through String.format with args. If formatting throws, for
 * example when %d meets a string, the unformatted message is written after the file name alone,
 * without the module prefix.
 */
public fun logDebug(module: String, file: String, message: String, vararg args: Any?) {
    if (E4.o_2.a.g == null || t.n_2.l(logLevel) < 2) return
    try {
        val tag = "$module/$file"
        Log.d("AdobeExperienceSDK", "$tag - ${String.format(message, *args)}")
    } catch (e: Exception) {
        Log.d("AdobeExperienceSDK", "$file - $message")
    }
}

/**
 * Has the same gate and fallback as logDebug, at error level. The threshold is 0, so any
 * non-negative t.n_2.l result lets errors through. jsonToMap reports its problems through this
 * function.
 */
public fun logError(module: String, file: String, message: String, vararg args: Any?) {
    if (E4.o_2.a.g == null || t.n_2.l(logLevel) < 0) return
    try {
        val tag = "$module/$file"
        Log.e("AdobeExperienceSDK", "$tag - ${String.format(message, *args)}")
    } catch (e: Exception) {
        Log.e("AdobeExperienceSDK", "$file - $message")
    }
}

/**
 * EdgeEffect.getDistance exists only from API 31, so older devices get 0 and effect is not
 * touched.
 */
public fun getEdgeEffectDistance(effect: EdgeEffect): Float =
    if (Build.VERSION.SDK_INT >= 31) {
        j2.e_2.b(effect)
    } else 0.0f

/**
 * Returns false for the eight hop-by-hop names listed, compared without regard to case, and true
 * for every other name, including an empty one.
 */
public fun isEndToEndHeader(header: String): Boolean =
    !"Connection".equals(header, ignoreCase = true) &&
        !"Keep-Alive".equals(header, ignoreCase = true) &&
        !"Proxy-Authenticate".equals(header, ignoreCase = true) &&
        !"Proxy-Authorization".equals(header, ignoreCase = true) &&
        !"TE".equals(header, ignoreCase = true) &&
        !"Trailers".equals(header, ignoreCase = true) &&
        !"Transfer-Encoding".equals(header, ignoreCase = true) &&
        !"Upgrade".equals(header, ignoreCase = true)

/**
 * Visibility 8 is View.GONE, and such a view is measured with both sizes 0 whatever fallbacks were
 * given. widthMode and heightMode go straight into makeMeasureSpec, so they must be MeasureSpec
 * mode constants. U8.d_2.c receives the measured sizes before and after view.measure.
 */
public fun measureView(view: View, fallbackWidth: Int, fallbackHeight: Int, widthMode: Int, heightMode: Int) {
    U8.d_2.c("\tdesired (w,h)", view.measuredWidth, view.measuredHeight)
    var measureWidth = fallbackWidth
    var measureHeight = fallbackHeight
    if (view.visibility == 8) {
        measureWidth = 0
        measureHeight = 0
    }
    val widthSpec = View.MeasureSpec.makeMeasureSpec(measureWidth, widthMode)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(measureHeight, heightMode)
    view.measure(widthSpec, heightSpec)
    U8.d_2.c("\tactual (w,h)", view.measuredWidth, view.measuredHeight)
}

/**
 * Integer.MIN_VALUE is the value of View.MeasureSpec.AT_MOST, so both dimensions are measured with
 * the fallback sizes as upper limits, not left unbounded.
 */
public fun measureViewUnspecified(view: View, fallbackWidth: Int, fallbackHeight: Int) {
    measureView(view, fallbackWidth, fallbackHeight, Integer.MIN_VALUE, Integer.MIN_VALUE)
}

/**
 * From API 31 this returns what j2.e_2.c returns. Below API 31 it calls j2.d_2.a for its effect
 * and hands deltaDistance back unchanged.
 */
public fun pullEdgeEffect(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    return if (Build.VERSION.SDK_INT >= 31) {
        j2.e_2.c(effect, deltaDistance, displacement)
    } else {
        j2.d_2.a(effect, deltaDistance, displacement)
        deltaDistance
    }
}

public fun parseCacheControl(headers: Ri.o_2): Ri.c_2 {
    var canUseHeaderValue = true
    var headerValue: String? = null
    var noCache = false
    var noStore = false
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false
    val size = headers.size()
    for (i in 0 until size) {
        val name = headers.g(i)
        val value = headers.m(i)
        if (ei.q_2.Y(name, "Cache-Control", true)) {
            if (headerValue != null) {
                canUseHeaderValue = false
            } else {
                headerValue = value
            }
        } else if (!ei.q_2.Y(name, "Pragma", true)) {
            continue
        } else {
            canUseHeaderValue = false
        }
        // Splits value into directives. Example "max-age=60,no-cache": round one reads max-age,
        // then after '=' the characters 60 up to the comma. Round two starts at that comma, finds
        // an empty token that matches no directive, and moves past it. Round three reads no-cache
        // with a null parameter.
        var pos = 0
        while (pos < value.length) {
            var tokenStart = pos
            // The token ends at the first character for which ei.j_2.j0 over "=,;" is true, or at
            // the end of value.
            while (tokenStart < value.length && !ei.j_2.j0("=,;", value[tokenStart])) {
                tokenStart++
            }
            val directive = ei.j_2.T0(value.substring(pos, tokenStart)).toString()
            val parameter: String?
            if (tokenStart == value.length || value[tokenStart] == ',' || value[tokenStart] == ';') {
                pos = tokenStart + 1
                parameter = null
            } else {
                // Spaces and tabs after '=' are skipped before checking whether the parameter is
                // quoted.
                var valueStart = tokenStart + 1
                while (valueStart < value.length) {
                    val c = value[valueStart]
                    if (!(c == ' ' || c == '\t')) break
                    valueStart++
                }
                // A quoted parameter runs from just past the opening '"' to the index ei.j_2.r0
                // returns for the next '"'. Parsing resumes one character past that index.
                if (valueStart < value.length && value[valueStart] == '"') {
                    val quoted = valueStart + 1
                    val closingQuote = ei.j_2.r0(value, '"', quoted, false, 4)
                    parameter = value.substring(quoted, closingQuote)
                    pos = closingQuote + 1
                } else {
                    // An unquoted parameter runs to the next character for which ei.j_2.j0 over
                    // ",;" is true. The outer loop then restarts at that separator, which produces
                    // the empty round in the example above.
                    pos = valueStart
                    while (pos < value.length && !ei.j_2.j0(",;", value[pos])) {
                        pos++
                    }
                    parameter = ei.j_2.T0(value.substring(valueStart, pos)).toString()
                }
            }
            when {
                "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                "no-store".equals(directive, ignoreCase = true) -> noStore = true
                "max-age".equals(directive, ignoreCase = true) ->
                    maxAgeSeconds = Si.c_2.y(-1, parameter)
                "s-maxage".equals(directive, ignoreCase = true) ->
                    sMaxAgeSeconds = Si.c_2.y(-1, parameter)
                "private".equals(directive, ignoreCase = true) -> isPrivate = true
                "public".equals(directive, ignoreCase = true) -> isPublic = true
                "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                "max-stale".equals(directive, ignoreCase = true) ->
                    maxStaleSeconds = Si.c_2.y(Int.MAX_VALUE, parameter)
                "min-fresh".equals(directive, ignoreCase = true) ->
                    minFreshSeconds = Si.c_2.y(-1, parameter)
                "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                "immutable".equals(directive, ignoreCase = true) -> immutable = true
            }
        }
    }
    // Unknown directives fall through the when without effect. For max-stale the first argument to
    // Si.c_2.y is Int.MAX_VALUE, while max-age, s-maxage and min-fresh pass -1.
    val finalHeaderValue = if (canUseHeaderValue) headerValue else null
    return Ri.c_2(
        noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
        maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, finalHeaderValue
    )
}

/**
 * Reads input to its end into a new array. available() only sizes the initial buffer, never below
 * 8192 bytes, and the copy continues past that size. The input is not closed, and an IOException
 * from read propagates to the caller.
 */
@Throws(IOException::class)
public fun readAllBytes(input: InputStream): ByteArray {
    val output = ByteArrayOutputStream(Math.max(8192, input.available()))
    copyStream(input, output, 8192)
    return output.toByteArray()
}

/**
 * composer.Y is called twice, balanced by two composer.t(false) calls at the end. The Kc.g_2 is
 * built from content only when composer.M() returns the w0.m_2.a marker, and is then stored with
 * composer.i0. On later passes the stored object is returned, so a different content argument has
 * no effect.
 */
public fun rememberWebViewState(content: Kc.f_2?, composer: w0.p_2): Kc.g_2 {
    composer.Y(2028834730)
    composer.Y(445581880)
    var slot = composer.M()
    if (slot === w0.m_2.a) {
        slot = Kc.g_2(content)
        composer.i0(slot)
    }
    val state = slot as Kc.g_2
    composer.t(false)
    composer.t(false)
    return state
}

/**
 * Returns a copy of style in which each unset field is replaced by a fixed fallback. Unset means
 * any of these: the B1.l_2.a foreground; a font size or letter spacing for which D.e_2.U is true;
 * a null object; a background of 16L; a line break of 0; Int.MIN_VALUE for align or hyphens. Font
 * style falls back to 0 and font synthesis to 1 when their holders are null. spanStyle.o,
 * paragraph.e, paragraph.f and style.c pass through unchanged.
 */
public fun resolveTextStyleDefaults(style: q1.G_2, direction: C1.k): q1.G_2 {
    val spanStyle = style.a
    val rawForeground = spanStyle.a
    val foreground = if (rawForeground == B1.l_2.a) q1.A_2.d else rawForeground
    val rawFontSize = spanStyle.b
    val fontSize = if (D.e_2.U(rawFontSize)) q1.A_2.a else rawFontSize
    val fontWeight = spanStyle.c ?: v1.x_2.f
    val fontStyle = v1.t_2(spanStyle.d?.a ?: 0)
    val fontSynthesis = v1.u_2(spanStyle.e?.a ?: 1)
    val fontFamily = spanStyle.f ?: v1.n_2.a
    val fontFeatureSettings = spanStyle.g ?: ""
    var letterSpacing = spanStyle.h
    if (D.e_2.U(letterSpacing)) {
        letterSpacing = q1.A_2.b
    }
    val baselineShift = B1.a_2(spanStyle.i?.a ?: 0.0f)
    val geometricTransform = spanStyle.j ?: B1.o_2.c
    val localeList = spanStyle.k_2 ?: x1.c_2.a.c()
    val rawBackground = spanStyle.l
    val background = if (rawBackground == 16L) q1.A_2.c else rawBackground
    val decoration = spanStyle.m ?: B1.j_2.b
    val shadow = spanStyle.n ?: P0.S_2.d
    val drawStyle = spanStyle.p ?: R0.g_2.a
    val resolvedSpan = q1.z_2(
        foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        letterSpacing, baselineShift, geometricTransform, localeList, background, decoration, shadow,
        spanStyle.o, drawStyle
    )
    val paragraph = style.b
    // An align of Int.MIN_VALUE becomes 5. textDirection also starts at 5 before the direction
    // cases below.
    val textAlign = if (B1.i_2.a(paragraph.a, Int.MIN_VALUE)) 5 else paragraph.a
    var textDirection = 5
    val rawDirection = paragraph.b
    // A raw direction of 3 depends on the direction argument: ordinal 0 gives 4 and ordinal 1
    // keeps 5. Int.MIN_VALUE gives 1 for ordinal 0 and 2 for ordinal 1. Any other raw value is
    // used as it is. An ordinal above 1 throws NoWhenBranchMatchedException.
    if (B1.k.a(rawDirection, 3)) {
        when (direction.ordinal) {
            0 -> textDirection = 4
            1 -> {}
            else -> throw NoWhenBranchMatchedException()
        }
    } else if (B1.k.a(rawDirection, Int.MIN_VALUE)) {
        when (direction.ordinal) {
            0 -> textDirection = 1
            1 -> textDirection = 2
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        textDirection = rawDirection
    }
    val rawLineHeight = paragraph.c
    val lineHeight = if (D.e_2.U(rawLineHeight)) q1.r_2.a else rawLineHeight
    val textIndent = paragraph.d ?: B1.p_2.c
    val rawLineBreak = paragraph.g
    val lineBreak = if (rawLineBreak == 0) B1.e_2.b else rawLineBreak
    val rawHyphens = paragraph.h
    val hyphens = if (B1.d_2.a(rawHyphens, Int.MIN_VALUE)) 1 else rawHyphens
    val textMotion = paragraph.i ?: B1.q_2.c
    val resolvedParagraph = q1.q_2(
        textAlign, textDirection, lineHeight, textIndent, paragraph.e, paragraph.f, lineBreak, hyphens, textMotion
    )
    return q1.G_2(resolvedSpan, resolvedParagraph, style.c)
}

public fun logVerbose(module: String, file: String, message: String, vararg args: Any?) {
    if (E4.o_2.a.g == null || t.n_2.l(logLevel) < 3) return
    try {
        val tag = "$module/$file"
        Log.v("AdobeExperienceSDK", "$tag - ${String.format(message, *args)}")
    } catch (e: Exception) {
        Log.v("AdobeExperienceSDK", "$file - $message")
    }
}

public fun logWarning(module: String, file: String, message: String, vararg args: Any?) {
    if (E4.o_2.a.g == null || t.n_2.l(logLevel) < 1) return
    try {
        val tag = "$module/$file"
        Log.w("AdobeExperienceSDK", "$tag - ${String.format(message, *args)}")
    } catch (e: Exception) {
        Log.w("AdobeExperienceSDK", "$file - $message")
    }
}

/**
 * Example: appendIndex(3, "item") returns "item3". An index of 0 or less is passed with the prefix
 * to zzfc.zzb and "" is returned instead of an exception, so callers must expect an empty string.
 */
public fun appendIndex(index: Int, prefix: String): String {
    if (index <= 0) {
        zzfc.zzb("index out of range for prefix", prefix)
        return ""
    }
    return prefix + index
}

/**
 * Draws one row holding a cancel button and a second button whose content follows
 * quickConnectState. In changed, bits 0xe belong to quickConnectState and bits 0x70 to layout.
 */
public fun quickConnectSection(quickConnectState: i4.e_2, layout: p0.m0_2?, composer: w0.p_2, changed: Int) {
    composer.a0(284006471)
    // A slot the caller left at zero is filled from the composer: 4 when
    // composer.h(quickConnectState) returns true, otherwise 2. layout gets 32 or 16 from
    // composer.j the same way. A slot already set in changed is kept as it is.
    val dirty = if ((changed and 0xe) == 0) (if (composer.h(quickConnectState)) 4 else 2) or changed else changed
    val dirtyWithLayout =
        if ((changed and 0x70) == 0) dirty or (if (composer.j(layout)) 32 else 16) else dirty
    // Mask 0x5b keeps bits 0, 1, 3, 4 and 6, and the result must equal exactly 18, that is 2 plus
    // 16. Example: changed 0 with both composer calls false gives 18, and composer.C() then
    // decides. changed 4 never matches, so the row is emitted.
    if ((dirtyWithLayout and 0x5b) == 18 && composer.C()) {
        composer.R()
    } else {
        val companion = I0.m_2.a
        val fillMaxWidth = androidx.compose.foundation.layout.d_2.a
        val padding = r4.b_2.b
        val rowModifier = androidx.compose.foundation.layout.a_2.n(fillMaxWidth, padding.b, padding.c)
        val arrangement = d0.l_2.f
        val verticalAlignment = I0.b_2.b0
        composer.Z(693286680)
        val rowPolicy = d0.a0_2.a(arrangement, verticalAlignment, composer, 54)
        composer.Z(-1323940314)
        val density = composer.m(i1.l0_2.f) as C1.b_2
        val layoutDirection = composer.m(i1.l0_2.l) as C1.k
        val viewConfiguration = composer.m(i1.l0_2.q) as W0_2
        val nodeFactory = h1.i_2.b
        val skippableUpdate = f1.f0_2.j(rowModifier)
        // Emitting the node requires composer.a to be a w0.f_2. Otherwise w0.e_2.N() is called and
        // a NullPointerException is thrown before anything is added.
        if (composer.a !is w0.f_2) {
            w0.e_2.N()
            throw NullPointerException()
        }
        composer.c0()
        // composer.n(nodeFactory) runs when composer.O is true and composer.l0() otherwise.
        // Exactly one of them runs before the w0.e_2.a0 calls that pass the row policy, density
        // and layout direction.
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.l0()
        }
        composer.x = false
        w0.e_2.a0(h1.i_2.f, rowPolicy, composer)
        w0.e_2.a0(h1.i_2.d, density, composer)
        w0.e_2.a0(h1.i_2.g, layoutDirection, composer)
        K1.c_2.p(0, skippableUpdate, d.j_2.i(composer, viewConfiguration, h1.i_2.h_2, composer), composer, 2058660585)
        val sizes = r4.b_2.d
        // Both buttons take their height from (sizes.b as C6.c_2).b and their width from sizes.c.
        // These casts throw if r4.b_2.d holds other types.
        val cancelHeight = (sizes.b as C6.c_2).b
        val widthSpec = sizes.c as C6.c_2
        val cancelModifier = androidx.compose.ui.platform.a_2.a(
            androidx.compose.foundation.layout.d_2.a(companion, widthSpec.b, cancelHeight),
            "cancelButton"
        )
        val white = P0.t_2.f
        val border = D.e_2.a(2f, white)
        val shape = k0.f_2.a(20)
        val colors = q0.a_2.a(P0.t_2.j, white, composer, 4)
        composer.Z(1157296644)
        val layoutChanged = composer.h(layout)
        var cancelSlot = composer.M()
        val empty = w0.m_2.a
        // The cancel callback is rebuilt only when composer.h(layout) returns true or the slot
        // still holds the w0.m_2.a marker. Otherwise the stored h1.a0_2 is reused.
        if (layoutChanged || cancelSlot === empty) {
            cancelSlot = h1.a0_2(4, layout)
            composer.i0(cancelSlot)
        }
        composer.t(false)
        A.e_2.k(cancelSlot as Vh.a_2, cancelModifier, shape, border, colors, p4.f_2.a, composer, 284)
        // Content follows the state's type. i4.d_2 with a non-null a gives the
        // quick_connect_button label. i4.d_2 with a null a, or any other type, gives p4.a_2().
        // i4.c_2 gives auth_challenge_message, with false as the last flag where the first case
        // passes true.
        val content: p4.d_2 = if (quickConnectState is i4.d_2) {
            if (quickConnectState.a != null) {
                p4.b_2(R.string.quick_connect_button, p4.d_2.e, white, true)
            } else {
                p4.a_2()
            }
        } else if (quickConnectState is i4.c_2) {
            p4.c_2(R.string.auth_challenge_message, p4.d_2.f, white, false)
        } else {
            p4.a_2()
        }
        val buttonHeight = (sizes.b as C6.c_2).b
        val buttonModifier = androidx.compose.foundation.layout.d_2.a(companion, widthSpec.b, buttonHeight)
        composer.Z(511388516)
        val changedAny = composer.h(content) or composer.h(layout)
        var clickSlot = composer.M()
        // The click handler is keyed on both content and layout, so a change in either one
        // rebuilds J4.b_2.
        if (changedAny || clickSlot === empty) {
            clickSlot = J4.b_2(28, content, layout)
            composer.i0(clickSlot)
        }
        composer.t(false)
        Q9.l_2.t(buttonModifier, content, clickSlot as Vh.a_2, composer, 0)
        K1.c_2.u(composer, false, true, false, false)
    }
    // composer.v() may return null. When it does not, its d field gets an E0.a_2 holding the three
    // arguments as passed. Every composable below ends the same way.
    val scope = composer.v()
    if (scope != null) {
        scope.d = E0.a_2(quickConnectState, layout, changed, 19)
    }
}

/**
 * Maps sessionPhase to one of the h4 presentations. It then passes state, the presentation's inner
 * value and a callback holding the presentation and the activity to I6.c_2.l. The activity is null
 * whenever the composition's context is not an Activity.
 */
public fun bluetoothConsent(state: b3.E_2?, sessionPhase: g4.f_2, composer: w0.p_2, changed: Int) {
    composer.a0(-1764799326)
    if ((changed and 0x70) == 0) {
        composer.h(sessionPhase)
    }
    composer.T()
    if ((changed and 1) != 0 && !composer.B()) {
        composer.R()
    }
    composer.u()
    val context = composer.m(AndroidCompositionLocals_androidKt.b)
    val activity = context as? Activity
    // g4.e_2 gives h4.f_2.c when b is true. Otherwise a non-null a wraps the whole phase in
    // h4.c_2, and a null a gives h4.g_2.c. g4.c_2 copies its g4.a_2 consent or builds a fresh
    // g4.b_2. g4.d_2.a also gives h4.f_2.c. Any other phase or consent type throws
    // NoWhenBranchMatchedException, so a new subtype has to be handled here.
    val presentation: C.E_2 = if (sessionPhase is g4.e_2) {
        if (sessionPhase.b) {
            h4.f_2.c
        } else if (sessionPhase.a != null) {
            h4.c_2(sessionPhase)
        } else {
            h4.g_2.c
        }
    } else if (sessionPhase is g4.c_2) {
        val consent = sessionPhase.a
        if (consent is g4.a_2) {
            h4.d_2(g4.a_2(consent.d, consent.e))
        } else {
            if (consent !is g4.b_2) {
                throw NoWhenBranchMatchedException()
            }
            h4.e_2(g4.b_2())
        }
    } else {
        if (sessionPhase != g4.d_2.a) {
            throw NoWhenBranchMatchedException()
        }
        h4.f_2.c
    }
    // presentation.b is cast to A7.b_2 without a check, so every h4 value produced above must hold
    // one.
    I6.c_2.l(state, (presentation.b as A7.b_2).b, null, null, b1.u_2(9, presentation, activity), composer, 8)
    val scope = composer.v()
    if (scope != null) {
        scope.d = E0.a_2(state, sessionPhase, changed, 12)
    }
}

/**
 * Builds a dirty mask with four slots: state 0x6, onEnableOfferAlertClick 0x30, onCloseClick 0x180
 * and modifier 0xc00. It then passes a.a_2.q a content lambda that holds both callbacks.
 */
public fun dialogHost(
    state: k1_2?,
    onEnableOfferAlertClick: Vh.a_2,
    onCloseClick: Vh.a_2,
    modifier: I0.p_2?,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-602549118)
    var dirty = if ((changed and 6) == 0) (if (composer.h(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(onEnableOfferAlertClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(onCloseClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 2048 else 1024)
    }
    // Mask 0x493 keeps bit 0 and the lower bit of each slot. The value 1170 requires all four
    // lower bits (2, 16, 128 and 1024) to be set and bit 0 to be clear.
    if ((dirty and 0x493) == 1170 && composer.C()) {
        composer.R()
    } else {
        val content = E0.j_2.c(-2135788934, Ff.a_2(onCloseClick, onEnableOfferAlertClick, 0), composer)
        // The flags are repacked into a.a_2.q's argument order. shifted and 0xe moves
        // onCloseClick's 0x180 bits to 0x6. shifted and 0x70 moves modifier's 0xc00 bits to 0x30.
        // (dirty shl 6) and 0x380 moves state's 0x6 bits to 0x180. 0x6000000 is always added.
        val shifted = dirty shr 6
        a.a_2.q(
            onCloseClick, modifier, state, null, 0L, 0L, 0L, null, content, composer,
            (shifted and 0x70) or ((shifted and 0xe) or 0x6000000) or ((dirty shl 6) and 0x380),
            248
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Bg.d_2(state as Any?, onEnableOfferAlertClick as Any?, onCloseClick as Any?, modifier, changed, 3)
    }
}

public fun screenScaffold(
    onPageClick: Vh.d_2,
    onBackClick: Vh.a_2,
    modifier: I0.p_2?,
    viewModel: Gf.l_2,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(1902666027)
    val dirty = if ((changed and 6) == 0) (if (composer.j(onPageClick)) 4 else 2) or changed else changed
    // The modifier slot is always set to 0x180, without asking the composer. On the emitting path,
    // resolvedModifier becomes I0.m_2.a unless bit 0 of changed is set and composer.B() returns
    // false; in that case the passed modifier is kept.
    var dirty2 = (if ((changed and 0x30) == 0) dirty or (if (composer.j(onBackClick)) 32 else 16) else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.j(viewModel)) 2048 else 1024)
    }
    val resolvedModifier: I0.p_2?
    if ((dirty2 and 0x493) == 1170 && composer.C()) {
        composer.R()
        resolvedModifier = modifier
    } else {
        composer.T()
        if ((changed and 1) != 0 && !composer.B()) {
            composer.R()
            resolvedModifier = modifier
        } else {
            resolvedModifier = I0.m_2.a
        }
        composer.u()
        // pages comes from viewModel.d through i8.l0_2.D. The effect below is rebuilt when
        // composer.j or composer.h reports viewModel, listState or pages. It is passed to w0.e_2.g
        // with the constant key Ih.B_2.a.
        val pages = i8.l0_2.D(viewModel.d, composer)
        val listState = f0.z_2.a(composer)
        val unit = Ih.B_2.a
        composer.Y(166187557)
        val changedAny = composer.j(viewModel) or composer.h(listState) or composer.h(pages)
        var effectSlot = composer.M()
        if (changedAny || effectSlot === w0.m_2.a) {
            effectSlot = Gf.b_2(viewModel, listState, pages, null)
            composer.i0(effectSlot)
        }
        val loadEffect = effectSlot as Vh.f_2
        composer.t(false)
        w0.e_2.g(loadEffect, unit, composer)
        // b1_2.a gets a top-bar lambda built from onBackClick and a body lambda holding pages,
        // listState and onPageClick. ((dirty2 shr 6) and 0xe) moves the modifier bits 0x180 to the
        // first slot.
        b1_2.a(
            resolvedModifier, E0.j_2.c(-1219517969, Dc.l_2(onBackClick, 2), composer), null, null, null, 0, 0L, 0L,
            d0.e_2.c(), E0.j_2.c(1378261434, Gf.c_2(pages, listState, onPageClick), composer), composer,
            ((dirty2 shr 6) and 0xe) or 0x30000030, 252
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Bg.d_2(onPageClick, onBackClick, resolvedModifier, viewModel, changed)
    }
}

/**
 * Lays out a column with a section-break image, the qr_login_reset_button_label text and two
 * buttons, one bound to onBackClick and one to onActionClick. composer.C() is consulted only when
 * dirty2 masked by 0x93 equals 146, meaning bit 0 is clear and the lower flags 2, 16 and 128 are
 * set.
 */
public fun toolbarBar(onBackClick: Vh.a_2?, onActionClick: Vh.a_2?, modifier: I0.p_2?, composer: w0.p_2, changed: Int) {
    composer.a0(-1672856364)
    val dirty = if ((changed and 6) == 0) changed or (if (composer.j(onBackClick)) 4 else 2) else changed
    val dirty2 = (if ((changed and 0x30) == 0) dirty or (if (composer.j(onActionClick)) 32 else 16) else dirty) or 0x180
    val resolvedModifier: I0.p_2?
    if ((dirty2 and 0x93) == 146 && composer.C()) {
        composer.R()
        resolvedModifier = modifier
    } else {
        val companion = I0.m_2.a
        val horizontalPadding = Wc.b_2.e
        val columnModifier = androidx.compose.foundation.layout.a_2.o(companion, horizontalPadding, 0.0f, 2)
        val horizontalAlignment = I0.b_2.e0
        val columnPolicy = d0.w_2.a(d0.l_2.c, horizontalAlignment, composer, 48)
        val keyHash = composer.P
        val localMap = composer.o()
        val materialized = I0.a_2.d(columnModifier, composer)
        val nodeFactory = h1.i_2.b
        if (composer.a !is w0.f_2) {
            w0.e_2.N()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.l0()
        }
        w0.e_2.a0(h1.i_2.f, columnPolicy, composer)
        w0.e_2.a0(h1.i_2.e, localMap, composer)
        val setHash = h1.i_2.i
        // composer.P is read before the node is created. K1.c_2.r runs when composer.O is true or
        // composer.M() no longer equals that hash.
        if (composer.O || composer.M() != keyHash) {
            K1.c_2.r(keyHash, composer, keyHash, setHash)
        }
        w0.e_2.a0(h1.i_2.c, materialized, composer)
        val topPadding = Wc.b_2.g
        val imageModifier = androidx.compose.foundation.layout.a_2.q(companion, 0.0f, topPadding, 0.0f, 0.0f, 13)
        F7.l_2.f(
            A6.a_2.Q(R.drawable.adb_section_break_lower, composer, 0), null, imageModifier, null, null, 0.0f, null,
            composer, 48, 120
        )
        val textModifier = androidx.compose.foundation.layout.a_2.q(companion, 0.0f, topPadding, 0.0f, 0.0f, 13)
        val actionButtonLabel = D.e_2.d0(R.string.qr_login_reset_button_label, composer)
        val titleStyle = (composer.m(r2_2.a) as q2).c
        j2_2.b(
            actionButtonLabel, textModifier, Wc.c_2.e, 0L, null, null, null, 0L, null, B1.i_2(3), 0L, 0, false, 0, 0,
            null, titleStyle, composer, 0, 0, 65016
        )
        // dirty2 and 0xe passes onBackClick's bits to the first button. For the second button,
        // (dirty2 shr 3) and 0xe moves onActionClick's 0x30 bits down to 0x6.
        t0.j0_2.b(
            onBackClick, androidx.compose.foundation.layout.a_2.q(companion, 0.0f, Wc.b_2.h, 0.0f, 0.0f, 13), false,
            k0.f_2.a(Wc.b_2.f), null, null, null, null, null, Ff.c_2.a, composer,
            (dirty2 and 0xe) or 0x30000000, 500
        )
        t0.j0_2.j(
            onActionClick,
            d0.e_2.h(androidx.compose.foundation.layout.a_2.q(companion, 0.0f, Wc.b_2.c, 0.0f, horizontalPadding, 5)),
            false, null, null, null, null, null, null, Ff.c_2.b, composer,
            ((dirty2 shr 3) and 0xe) or 0x30000000, 508
        )
        // composer.t(true) pairs with composer.c0(). The passed modifier is replaced by I0.m_2.a,
        // and that value is what the scope records.
        composer.t(true)
        resolvedModifier = companion
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Ag.f_2(onBackClick, onActionClick, resolvedModifier, changed, 1)
    }
}

/**
 * Shows presentation in a grid built from f0.b_2(3), spaced by Wc.b_2.c. The grid is padded by the
 * system-bar insets plus that same spacing on each side. The modifier slot is forced to 0x180, and
 * I0.m_2.a is used on the emitting path.
 */
public fun consentRow(
    presentation: hi.b_2?,
    listState: f0.y?,
    modifier: I0.p_2?,
    onPlayPauseClick: Vh.d_2?,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-190163453)
    val dirty = if ((changed and 6) == 0) (if (composer.h(presentation)) 4 else 2) or changed else changed
    var dirty2 = (if ((changed and 0x30) == 0) dirty or (if (composer.h(listState)) 32 else 16) else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.j(onPlayPauseClick)) 2048 else 1024)
    }
    val resolvedModifier: I0.p_2?
    if ((dirty2 and 0x493) == 1170 && composer.C()) {
        composer.R()
        resolvedModifier = modifier
    } else {
        resolvedModifier = I0.m_2.a
        val layoutDirection = composer.m(i1.l0_2.l) as C1.k
        val cells = f0.b_2(3)
        val insets = d0.d_2.e(composer)
        val density = composer.m(i1.l0_2.f) as C1.b_2
        val systemBars = insets.e
        val insetsPadding = d0.J_2(systemBars, density)
        val start = androidx.compose.foundation.layout.a_2.g(insetsPadding, layoutDirection)
        val spacing = Wc.b_2.c
        // Each side is its inset plus spacing. Example: a top inset of 24 with spacing 8 gives a
        // top padding of 32. start is measured without spacing here and gets it when
        // contentPadding is built.
        val top = insetsPadding.c() + spacing
        val end = androidx.compose.foundation.layout.a_2.f(insetsPadding, layoutDirection) + spacing
        val bottom = insetsPadding.a() + spacing
        val contentPadding = d0.W_2(start + spacing, top, end, bottom)
        val verticalArrangement = d0.l_2.g(spacing)
        val horizontalArrangement = d0.l_2.g(spacing)
        composer.Y(686410812)
        // The grid content is rebuilt when presentation's slot is exactly 4, when
        // onPlayPauseClick's bits under 0x1c00 are exactly 2048, or when the slot still holds the
        // w0.m_2.a marker.
        val invalid = (if ((dirty2 and 0xe) == 4) 1 else 0) or (if ((dirty2 and 0x1c00) != 2048) 0 else 1)
        var contentSlot = composer.M()
        if (invalid != 0 || contentSlot === w0.m_2.a) {
            contentSlot = Gf.a_2(presentation, onPlayPauseClick, 0)
            composer.i0(contentSlot)
        }
        val gridContent = contentSlot as Vh.d_2
        composer.t(false)
        // (dirty2 shr 3) and 0x70 moves the modifier bits 0x180 to 0x30. (dirty2 shl 3) and 0x380
        // moves listState's 0x30 bits to 0x180, matching G3.g_2.i's argument order.
        G3.g_2.i(
            cells, resolvedModifier, listState, contentPadding, false, verticalArrangement, horizontalArrangement,
            null, false, gridContent, composer, ((dirty2 shr 3) and 0x70) or ((dirty2 shl 3) and 0x380), 400
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Bg.d_2(presentation, listState, resolvedModifier, onPlayPauseClick, changed, 5)
    }
}

/**
 * Text button that shows text and calls onClick. Bit 4 of defaults means enabled was omitted: its
 * slot is set so that, with the forced modifier bits, dirty gets 0x1b0, and true is used.
 */
public fun labelText(
    text: String,
    modifier: I0.p_2?,
    enabled: Boolean,
    onClick: Vh.a_2,
    composer: w0.p_2,
    changed: Int,
    defaults: Int
) {
    composer.a0(1440176399)
    val dirty = if ((changed and 6) == 0) (if (composer.h(text)) 4 else 2) or changed else changed
    var dirty2 = dirty or 0x30
    val enabledDefault = defaults and 4
    if (enabledDefault != 0) {
        dirty2 = dirty or 0x1b0
    } else if ((changed and 0x180) == 0) {
        dirty2 = dirty2 or (if (composer.i(enabled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.j(onClick)) 2048 else 1024)
    }
    val resolvedModifier: I0.p_2?
    var resolvedEnabled = enabled
    if ((dirty2 and 0x493) == 1170 && composer.C()) {
        composer.R()
        resolvedModifier = modifier
    } else {
        val companion = I0.m_2.a
        resolvedEnabled = if (enabledDefault != 0) true else enabled
        // (dirty2 shr 9) and 0xe moves onClick's 0xc00 bits to the first slot. The modifier and
        // enabled bits stay in place through the 0x70 and 0x380 masks.
        t0.j0_2.j(
            onClick, companion, resolvedEnabled, null, null, null, null, null, null,
            E0.j_2.c(-223552846, Ac.h(text, 0), composer), composer,
            ((dirty2 shr 9) and 0xe) or 0x30000000 or (dirty2 and 0x70) or (dirty2 and 0x380), 504
        )
        resolvedModifier = companion
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Ac.c_2(text, resolvedModifier, resolvedEnabled, onClick, changed, defaults)
    }
}

/**
 * Shows text using the theme style from q2.j, copied by q1.G_2.a with v1.x_2.i. Bit 2 of defaults
 * means modifier was omitted: its slot is marked 0x30 and I0.m_2.a is used. Otherwise
 * composer.h(modifier) picks 32 or 16. composer.C() is consulted only when dirty and 0x13 equals
 * 18.
 */
public fun titleText(text: String, modifier: I0.p_2?, composer: w0.p_2, changed: Int, defaults: Int) {
    composer.a0(1702843618)
    var dirty = if ((changed and 6) == 0) changed or (if (composer.h(text)) 4 else 2) else changed
    val modifierDefault = defaults and 2
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.C()) {
        composer.R()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = I0.m_2.a
        }
        val themeStyle = (composer.m(r2_2.a) as q2).j
        j2_2.b(
            text, resolvedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            q1.G_2.a(themeStyle, 0L, 0L, v1.x_2.i, null, 0L, null, null, 0, 0L, null, null, 16777211),
            composer, dirty and 0x7e, 0, 65532
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Ac.b_2(text, resolvedModifier, changed, defaults, 1)
    }
}

/**
 * Works like titleText but starts from q2.a and also passes D.e_2.N(20) to q1.G_2.a, with a
 * different final mask. The scope object gets 0 where titleText's gets 1.
 */
public fun bodyText(text: String, modifier: I0.p_2?, composer: w0.p_2, changed: Int, defaults: Int) {
    composer.a0(-669417887)
    var dirty = if ((changed and 6) == 0) changed or (if (composer.h(text)) 4 else 2) else changed
    val modifierDefault = defaults and 2
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.C()) {
        composer.R()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = I0.m_2.a
        }
        val themeStyle = (composer.m(r2_2.a) as q2).a
        val fontWeight = v1.x_2.i
        j2_2.b(
            text, resolvedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            q1.G_2.a(themeStyle, 0L, D.e_2.N(20), fontWeight, null, 0L, null, null, 0, 0L, null, null, 16777209),
            composer, dirty and 0x7e, 0, 65532
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Ac.b_2(text, resolvedModifier, changed, defaults, 0)
    }
}

/**
 * changed or 6 presets the modifier slot, so the composer is never asked about modifier. On the
 * emitting path I0.m_2.a is used and recorded. w1.d_2.a receives the
 * accessibility_content_description_loading string and the interstitial_close_button_dismiss
 * drawable.
 */
public fun loadingIndicator(modifier: I0.p_2?, composer: w0.p_2, changed: Int) {
    composer.a0(-439156058)
    val dirty = changed or 6
    var resolvedModifier = modifier
    if ((dirty and 3) == 2 && composer.C()) {
        composer.R()
    } else {
        resolvedModifier = I0.m_2.a
        w1.d_2.a(
            D.e_2.d0(R.string.accessibility_content_description_loading, composer),
            A6.a_2.Q(R.drawable.interstitial_close_button_dismiss, composer, 0), resolvedModifier, null, null,
            composer, (dirty shl 6) and 0x380, 24
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Dc.j_2(changed, 1, resolvedModifier)
    }
}

/**
 * Bit 2 of defaults means weight was omitted, and v1.x_2.f is used in its place. With that bit
 * clear, the passed weight is kept even when it is null.
 */
public fun createResourceFont(resId: Int, weight: v1.x_2?, defaults: Int): v1.D_2 {
    val resolvedWeight = if ((defaults and 2) != 0) v1.x_2.f else weight
    return v1.D_2(resId, resolvedWeight, 0, v1.w_2(), 0)
}

/**
 * Dialog with a text field whose text state uses a saver built from w1.D_2.d. Ten parameters each
 * own two bits of dirty, from title at 0x6 up to placeholder at 0x30000000. Defaults bits 0x20
 * through 0x200 mark modifier, properties, initialText, label and placeholder as omitted.
 */
public fun textInputDialog(
    title: String,
    confirmText: String,
    dismissText: String,
    onConfirm: Vh.d_2,
    onDismiss: Vh.a_2,
    modifier: I0.p_2?,
    properties: G1.z_2?,
    initialText: String?,
    label: String?,
    placeholder: String?,
    composer: w0.p_2,
    changed: Int,
    defaults: Int
) {
    composer.a0(245727680)
    var dirty = if ((changed and 6) == 0) (if (composer.h(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(confirmText)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(dismissText)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.j(onConfirm)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.j(onDismiss)) 16384 else 8192)
    }
    val modifierDefault = 0x20 and defaults
    if (modifierDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 131072 else 65536)
    }
    val propertiesDefault = defaults and 0x40
    var resolvedProperties = properties
    if (propertiesDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(properties)) 1048576 else 524288)
    }
    val initialTextDefault = 0x80 and defaults
    var resolvedInitialText = initialText
    if (initialTextDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.h(initialText)) 8388608 else 4194304)
    }
    val labelDefault = 0x100 and defaults
    if (labelDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.h(label)) 67108864 else 33554432)
    }
    val placeholderDefault = defaults and 0x200
    if (placeholderDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.h(placeholder)) 536870912 else 268435456)
    }
    val resolvedModifier: I0.p_2?
    val resolvedPlaceholder: String?
    val resolvedLabel: String?
    if ((dirty and 0x12492493) == 306783378 && composer.C()) {
        composer.R()
        resolvedModifier = modifier
        resolvedPlaceholder = placeholder
        resolvedLabel = label
    } else {
        // Omitted values resolve to I0.m_2.a, G1.z_2(7), an empty initial text, and null for label
        // and placeholder.
        resolvedModifier = if (modifierDefault != 0) I0.m_2.a else modifier
        if (propertiesDefault != 0) {
            resolvedProperties = G1.z_2(7)
        }
        if (initialTextDefault != 0) {
            resolvedInitialText = ""
        }
        resolvedLabel = if (labelDefault != 0) null else label
        resolvedPlaceholder = if (placeholderDefault != 0) null else placeholder
        val noInputs = arrayOfNulls<Any>(0)
        val saver = w1.D_2.d
        composer.Y(-549086419)
        // The initializer is rebuilt only when initialText's bits under 0x1c00000 equal exactly
        // 8388608. Otherwise the stored Ac.f_2 is reused, so a later initialText has no effect.
        val initialTextChanged = if ((dirty and 0x1c00000) == 8388608) 1 else 0
        var initSlot = composer.M()
        val empty = w0.m_2.a
        if (initialTextChanged != 0 || initSlot === empty) {
            initSlot = Ac.f_2(resolvedInitialText, 0)
            composer.i0(initSlot)
        }
        val initializer = initSlot as Vh.a_2
        composer.t(false)
        val inputs = Arrays.copyOf(noInputs, 0)
        val stateSaver = F0.t_2(F0.b_2(saver, 0), F0.c_2(saver, 0))
        val textState = A.e_2.Q(inputs, stateSaver, null, initializer, composer, 0, 0) as w0.V_2
        composer.Y(-549080443)
        // The focus requester is created once, while the slot still holds the marker. The same
        // instance is shared by the text-field lambda and the effect at the end.
        var focusSlot = composer.M()
        if (focusSlot === empty) {
            focusSlot = N0.o_2()
            composer.i0(focusSlot)
        }
        val focusRequester = focusSlot as N0.o_2
        composer.t(false)
        val confirmButton = E0.j_2.c(397421176, Ac.j_2(confirmText, onConfirm, textState, 0), composer)
        val dismissButton = E0.j_2.c(884494902, Ac.k(0, onDismiss, dismissText), composer)
        val titleContent = E0.j_2.c(1371568628, Ac.l_2(title, 0), composer)
        val textContent = E0.j_2.c(
            1615105491, Ac.o_2(resolvedPlaceholder, focusRequester, resolvedLabel, onConfirm, textState), composer
        )
        // Flags for t0.j0_2.a: (dirty shr 12) and 0xe moves onDismiss's 0x6000 bits to 0x6.
        // shifted and 0x380 moves modifier's 0x30000 bits to 0x180. shifted and 0x1c00 moves
        // properties's 0x180000 bits to 0xc00 in the second flag word.
        val shifted = dirty shr 9
        t0.j0_2.a(
            onDismiss, confirmButton, resolvedModifier, dismissButton, null, titleContent, textContent, null,
            0L, 0L, 0L, 0L, 0f, resolvedProperties, composer,
            ((dirty shr 12) and 0xe) or 0x1b0c30 or (shifted and 0x380), (shifted and 0x1c00) or 0x180, 3984
        )
        // The focus effect is stored once and passed to w0.e_2.g with the constant key Ih.B_2.a.
        // It is added after the dialog call.
        val unit = Ih.B_2.a
        composer.Y(-549037539)
        var focusEffectSlot = composer.M()
        if (focusEffectSlot === empty) {
            focusEffectSlot = Ac.p_2(focusRequester, null)
            composer.i0(focusEffectSlot)
        }
        val requestFocus = focusEffectSlot as Vh.f_2
        composer.t(false)
        w0.e_2.g(requestFocus, unit, composer)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Ac.g_2(
            title, confirmText, dismissText, onConfirm, onDismiss, resolvedModifier, resolvedProperties,
            resolvedInitialText, resolvedLabel, resolvedPlaceholder, changed, defaults
        )
    }
}

/**
 * Shows model as an image inside a box, with a preview bitmap fetched from previewUrl and a
 * loading indicator that waits for a delay. Slots run from model at 0x6 to onState at 0x30000000.
 * Defaults bits 8, 0x10, 0x80, 0x100 and 0x200 mark loadingModifier, previewUrl, alignment,
 * contentScale and onState as omitted.
 */
public fun delayedAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: I0.p_2?,
    loadingModifier: I0.p_2?,
    previewUrl: String?,
    indicatorSize: Float,
    loadingDelay: Long,
    alignment: I0.c_2?,
    contentScale: f1.p_2?,
    onState: Vh.d_2?,
    composer: w0.p_2,
    changed: Int,
    defaults: Int
) {
    composer.a0(2138586580)
    var dirty = if ((changed and 6) == 0) (if (composer.j(model)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(contentDescription)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 256 else 128)
    }
    val loadingModifierDefault = defaults and 8
    var resolvedLoadingModifier = loadingModifier
    if (loadingModifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(loadingModifier)) 2048 else 1024)
    }
    val previewUrlDefault = 0x10 and defaults
    var resolvedPreviewUrl = previewUrl
    if (previewUrlDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(previewUrl)) 16384 else 8192)
    }
    // indicatorSize's slot is always 0x30000. loadingDelay's slot gets 0x80000 when changed leaves
    // it at zero. flags later clears the 0x380000 bits.
    var dirty2 = dirty or 0x30000
    if ((changed and 0x180000) == 0) {
        dirty2 = dirty or 0xb0000
    }
    val alignmentDefault = 0x80 and defaults
    if (alignmentDefault != 0) {
        dirty2 = dirty2 or 0xc00000
    } else if ((0xc00000 and changed) == 0) {
        dirty2 = dirty2 or (if (composer.h(alignment)) 8388608 else 4194304)
    }
    val contentScaleDefault = 0x100 and defaults
    if (contentScaleDefault != 0) {
        dirty2 = dirty2 or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty2 = dirty2 or (if (composer.h(contentScale)) 67108864 else 33554432)
    }
    val onStateDefault = defaults and 0x200
    var resolvedOnState = onState
    if (onStateDefault != 0) {
        dirty2 = dirty2 or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty2 = dirty2 or (if (composer.j(onState)) 536870912 else 268435456)
    }
    var resolvedIndicatorSize = indicatorSize
    var resolvedDelay = loadingDelay
    val resolvedContentScale: f1.p_2?
    val resolvedAlignment: I0.c_2?
    if ((dirty2 and 0x12492493) == 306783378 && composer.C()) {
        composer.R()
        resolvedContentScale = contentScale
        resolvedAlignment = alignment
    } else {
        composer.T()
        val center = I0.b_2.e
        val flags: Int
        val scale: f1.p_2?
        if ((changed and 1) != 0 && !composer.B()) {
            composer.R()
            flags = dirty2 and 0x380000.inv()
            resolvedAlignment = alignment
            scale = contentScale
        } else {
            if (loadingModifierDefault != 0) {
                resolvedLoadingModifier = I0.m_2.a
            }
            if (previewUrlDefault != 0) {
                resolvedPreviewUrl = null
            }
            // On this path the indicator size is 40 and the delay is what Z0.c_2.b1 returns for
            // 250 milliseconds, whatever was passed. Omitted alignment and contentScale become
            // I0.b_2.e and f1.o_2.b, and an omitted onState becomes Bi.j_2(1).
            resolvedIndicatorSize = 40f
            resolvedDelay = Z0.c_2.b1(250, fi.c_2.MILLISECONDS)
            flags = dirty2 and 0x380000.inv()
            resolvedAlignment = if (alignmentDefault != 0) center else alignment
            scale = if (contentScaleDefault != 0) f1.o_2.b else contentScale
            if (onStateDefault != 0) {
                resolvedOnState = Bi.j_2(1)
            }
        }
        composer.u()
        // The image loader comes from the composition's Context through O3.a_2.a. The cast throws
        // if that local is not a Context.
        val imageLoader = O3.a_2.a(composer.m(AndroidCompositionLocals_androidKt.b) as Context)
        composer.Y(68517939)
        val previewUrlBits = 0xe000 and flags
        val previewUrlChanged = if (previewUrlBits == 16384) 1 else 0
        var bitmapSlot = composer.M()
        val empty = w0.m_2.a
        // The bitmap holder starts as null and is recreated when previewUrl's slot equals 16384,
        // so a new URL starts from an empty preview.
        if (previewUrlChanged != 0 || bitmapSlot === empty) {
            bitmapSlot = w0.e_2.S(null, w0.P_2.f)
            composer.i0(bitmapSlot)
        }
        val previewBitmap = bitmapSlot as w0.V_2
        composer.t(false)
        // loaded is held under model as its only key and starts from Ac.d_2(4). showLoading is
        // held under both model and the delay.
        val loaded = A.e_2.Q(arrayOf<Any?>(model), null, null, Ac.d_2(4), composer, 3072, 6) as w0.V_2
        val delayKeys = arrayOf<Any?>(model, fi.a_2(resolvedDelay))
        composer.Y(68524957)
        val delayChanged = composer.g(resolvedDelay)
        var delayInitSlot = composer.M()
        if (delayChanged || delayInitSlot === empty) {
            delayInitSlot = Cc.b_2(resolvedDelay)
            composer.i0(delayInitSlot)
        }
        val delayInitializer = delayInitSlot as Vh.a_2
        composer.t(false)
        val showLoading = A.e_2.Q(delayKeys, null, null, delayInitializer, composer, 0, 6) as w0.V_2
        composer.Y(68529129)
        // The preview loader is rebuilt when previewUrl's slot is 16384 or when composer.h or
        // composer.j reports the bitmap holder or the image loader. It is then passed to w0.e_2.g
        // with resolvedPreviewUrl, possibly null, as its key.
        val previewChanged = (previewUrlBits == 16384) or composer.h(previewBitmap) or composer.j(imageLoader)
        var previewSlot = composer.M()
        if (previewChanged || previewSlot === empty) {
            previewSlot = Cc.d_2(resolvedPreviewUrl, imageLoader, previewBitmap, null)
            composer.i0(previewSlot)
        }
        val loadPreview = previewSlot as Vh.f_2
        composer.t(false)
        w0.e_2.g(loadPreview, resolvedPreviewUrl, composer)
        val delayKey = fi.a_2(resolvedDelay)
        composer.Y(68536638)
        val delayEffectChanged = composer.g(resolvedDelay) or composer.h(showLoading)
        var delayEffectSlot = composer.M()
        if (delayEffectChanged || delayEffectSlot === empty) {
            delayEffectSlot = Cc.e_2(resolvedDelay, showLoading, null)
            composer.i0(delayEffectSlot)
        }
        val waitForDelay = delayEffectSlot as Vh.f_2
        composer.t(false)
        val modelBits = flags and 0xe
        // The wait effect is rebuilt when the delay or showLoading is reported, and w0.e_2.h gets
        // it together with model and the delay key.
        w0.e_2.h(model, delayKey, waitForDelay, composer)
        val boxPolicy = d0.q_2.e(center, false)
        val keyHash = composer.P
        val localMap = composer.o()
        // The box uses the caller's modifier as passed and aligns its children with I0.b_2.e.
        val materialized = I0.a_2.d(modifier, composer)
        val nodeFactory = h1.i_2.b
        if (composer.a !is w0.f_2) {
            w0.e_2.N()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.l0()
        }
        w0.e_2.a0(h1.i_2.f, boxPolicy, composer)
        w0.e_2.a0(h1.i_2.e, localMap, composer)
        val setHash = h1.i_2.i
        if (composer.O || composer.M() != keyHash) {
            K1.c_2.r(keyHash, composer, keyHash, setHash)
        }
        w0.e_2.a0(h1.i_2.c, materialized, composer)
        val fillMaxSize = androidx.compose.foundation.layout.d_2.c
        composer.Y(160672528)
        // The onState wrapper is rebuilt when onState's slot is exactly 536870912 or loaded is
        // reported. The success callback is keyed on model and loaded.
        val onStateChanged = ((flags and 0x70000000) == 536870912) or composer.h(loaded)
        var stateSlot = composer.M()
        if (onStateChanged || stateSlot === empty) {
            stateSlot = Ac.m_2(resolvedOnState, loaded, 1)
            composer.i0(stateSlot)
        }
        val onImageState = stateSlot as Vh.d_2
        composer.t(false)
        composer.Y(160664343)
        val modelChanged = composer.j(model) or composer.h(loaded)
        var successSlot = composer.M()
        if (modelChanged || successSlot === empty) {
            successSlot = Bc.a_2(1, model, loaded)
            composer.i0(successSlot)
        }
        val onSuccess = successSlot as Vh.d_2
        composer.t(false)
        // (flags shl 6) and 0x70000000 moves alignment's 0xc00000 bits to 0x30000000. (flags shr
        // 24) and 0xe moves contentScale's 0x6000000 bits to 0x6 in the second flag word.
        P3.p_2.b(
            model, contentDescription, fillMaxSize, onImageState, onSuccess, resolvedAlignment, scale, composer,
            modelBits or 0x180 or (flags and 0x70) or ((flags shl 6) and 0x70000000), (flags shr 24) and 0xe, 63608
        )
        // The preview bitmap fades in once loaded; the indicator shows only after the delay and without a preview.
        androidx.compose.animation.a_2.d(
            (loaded.getValue() as Boolean) && (previewBitmap.getValue() as Bitmap?) != null, null,
            W.I_2.b(null, 0.0f, 3), W.I_2.c(null, 3), null,
            E0.j_2.c(176051506, Ag.q_2(previewBitmap, contentDescription, scale, 1), composer), composer, 200064, 18
        )
        // resolvedContentScale takes the scale actually used, so the scope records the value with
        // defaults already filled in.
        resolvedContentScale = scale
        androidx.compose.animation.a_2.d(
            (loaded.getValue() as Boolean) && (showLoading.getValue() as Boolean) &&
                (previewBitmap.getValue() as Bitmap?) == null,
            null, W.I_2.b(null, 0.0f, 3), W.I_2.c(null, 3), null,
            E0.j_2.c(1495745897, Cc.f_2(resolvedLoadingModifier, resolvedIndicatorSize), composer), composer,
            200064, 18
        )
        // composer.t(true) pairs with the box's composer.c0().
        composer.t(true)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Cc.c_2(
            model, contentDescription, modifier, resolvedLoadingModifier, resolvedPreviewUrl, resolvedIndicatorSize,
            resolvedDelay, resolvedAlignment, resolvedContentScale, resolvedOnState, changed, defaults
        )
    }
}

/**
 * Card whose white background is clipped by clipToShape with k0.f_2.b. It holds an image and an
 * inner column with a title, a message, and either a progress indicator or the login button.
 * loginEnabled becomes true when bit 8 of defaults is set. The modifier slot is forced to 0x180,
 * and I0.m_2.a is used.
 */
public fun loginPromptCard(
    isLoading: Boolean,
    onLoginClick: Vh.a_2,
    modifier: I0.p_2?,
    loginEnabled: Boolean,
    composer: w0.p_2,
    changed: Int,
    defaults: Int
) {
    composer.a0(1132718872)
    var dirty = if ((changed and 6) == 0) (if (composer.i(isLoading)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(onLoginClick)) 32 else 16)
    }
    var dirty2 = dirty or 0x180
    val enabledDefault = defaults and 8
    var resolvedEnabled = loginEnabled
    if (enabledDefault != 0) {
        dirty2 = dirty or 0xd80
    } else if ((changed and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.i(loginEnabled)) 2048 else 1024)
    }
    val resolvedModifier: I0.p_2?
    if ((dirty2 and 0x493) == 1170 && composer.C()) {
        composer.R()
        resolvedModifier = modifier
    } else {
        val companion = I0.m_2.a
        if (enabledDefault != 0) {
            resolvedEnabled = true
        }
        val cornerRadius = Wc.b_2.f
        val spacing = Wc.b_2.c
        val cardModifier = clipToShape(companion, k0.f_2.b(cornerRadius, cornerRadius, spacing, spacing))
        val white = P0.t_2.f
        val rectangle = P0.N_2.a
        val backgroundModifier = androidx.compose.foundation.a_2.b(cardModifier, white, rectangle)
        val topArrangement = d0.l_2.c
        val outerPolicy = d0.w_2.a(topArrangement, I0.b_2.d0, composer, 0)
        val outerHash = composer.P
        val outerLocals = composer.o()
        val outerMaterialized = I0.a_2.d(backgroundModifier, composer)
        val nodeFactory = h1.i_2.b
        // validApplier is computed once and checked again before the inner column. Both nodes
        // follow the same sequence: c0, then n or l0, then the a0 calls.
        val validApplier = composer.a is w0.f_2
        if (!validApplier) {
            w0.e_2.N()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.l0()
        }
        val setMeasurePolicy = h1.i_2.f
        w0.e_2.a0(setMeasurePolicy, outerPolicy, composer)
        val setLocals = h1.i_2.e
        w0.e_2.a0(setLocals, outerLocals, composer)
        val setHash = h1.i_2.i
        if (composer.O || composer.M() != outerHash) {
            K1.c_2.r(outerHash, composer, outerHash, setHash)
        }
        val setModifier = h1.i_2.c
        w0.e_2.a0(setModifier, outerMaterialized, composer)
        val fillMaxWidth = androidx.compose.foundation.layout.d_2.a
        F7.l_2.f(A6.a_2.Q(2131165515, composer, 0), null, fillMaxWidth, null, null, 0.0f, null, composer, 432, 120)
        // The inner modifier passes 0 and -16f to a_2.k on the full-width modifier, is clipped by
        // k0.f_2.c with the corner radius, and is then painted white.
        val innerModifier = androidx.compose.foundation.a_2.b(
            clipToShape(
                androidx.compose.foundation.layout.a_2.k(fillMaxWidth, 0.0f, -16f, 1),
                k0.f_2.c(cornerRadius, cornerRadius, 0.0f, 12)
            ),
            white, rectangle
        )
        val innerPolicy = d0.w_2.a(topArrangement, I0.b_2.e0, composer, 48)
        val innerHash = composer.P
        val innerLocals = composer.o()
        val innerMaterialized = I0.a_2.d(innerModifier, composer)
        if (!validApplier) {
            w0.e_2.N()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.l0()
        }
        w0.e_2.a0(setMeasurePolicy, innerPolicy, composer)
        w0.e_2.a0(setLocals, innerLocals, composer)
        if (composer.O || composer.M() != innerHash) {
            K1.c_2.r(innerHash, composer, innerHash, setHash)
        }
        w0.e_2.a0(setModifier, innerMaterialized, composer)
        val titleModifier = androidx.compose.foundation.layout.a_2.q(companion, 0.0f, Wc.b_2.e, 0.0f, 0.0f, 13)
        val title = D.e_2.d0(2131755509, composer)
        val typography = r2_2.a
        val titleStyle = (composer.m(typography) as q2).b
        val textColor = Wc.c_2.e
        j2_2.b(
            title, titleModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 0, 0, 65528
        )
        val messageModifier = androidx.compose.foundation.layout.a_2.q(companion, 0.0f, spacing, 0.0f, 0.0f, 13)
        val message = D.e_2.d0(2131755508, composer)
        val messageStyle = (composer.m(typography) as q2).j
        j2_2.b(
            message, messageModifier, textColor, 0L, null, null, null, 0L, null, B1.i_2(3), 0L, 0, false, 0, 0, null,
            messageStyle, composer, 0, 0, 65016
        )
        // Each branch opens its own keyed group with composer.Y and closes it with
        // composer.t(false), so the two branches use distinct keys. While loading, w1.E_2.b gets a
        // 40f size modifier and the button is not emitted.
        if (isLoading) {
            composer.Y(-1661698682)
            w1.E_2.b(
                androidx.compose.foundation.layout.d_2.j(
                    androidx.compose.foundation.layout.a_2.q(companion, 0.0f, spacing, 0.0f, 0.0f, 13), 40f
                ),
                null, 0.0f, composer, 0, 6
            )
            composer.t(false)
        } else {
            composer.Y(-1661485619)
            val buttonPadding = Wc.b_2.h
            val buttonModifier =
                androidx.compose.foundation.layout.a_2.q(fillMaxWidth, buttonPadding, spacing, buttonPadding, 0.0f, 8)
            val buttonLabel = kg.b_2.a
            // shifted and 0xe moves onLoginClick's 0x30 bits to 0x6. shifted and 0x380 moves
            // loginEnabled's 0xc00 bits to 0x180.
            val shifted = dirty2 shr 3
            t0.j0_2.b(
                onLoginClick, buttonModifier, resolvedEnabled, null, null, null, null, null, null, buttonLabel,
                composer, (shifted and 0xe) or 0x30000000 or (shifted and 0x380), 504
            )
            composer.t(false)
        }
        // The two composer.t(true) calls pair with the inner and outer composer.c0() calls, inner
        // first.
        composer.t(true)
        composer.t(true)
        resolvedModifier = companion
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Re.e_2(isLoading, onLoginClick, resolvedModifier, resolvedEnabled, changed, defaults, 1)
    }
}

/**
 * changed and defaults come first in this signature. Bit 8 of defaults sets subtitle to null and
 * marks its slot with 0xc00. The modifier slot is always 0x180, and I0.m_2.a is used.
 */
public fun titledTopBar(
    changed: Int,
    defaults: Int,
    modifier: I0.p_2?,
    navigationOnClick: Vh.a_2,
    title: String,
    subtitle: String?,
    composer: w0.p_2
) {
    composer.a0(957159481)
    var dirty = if ((changed and 6) == 0) (if (composer.h(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(navigationOnClick)) 32 else 16)
    }
    var dirty2 = dirty or 0x180
    val subtitleDefault = defaults and 8
    var resolvedSubtitle = subtitle
    if (subtitleDefault != 0) {
        dirty2 = dirty or 0xd80
    } else if ((changed and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.h(subtitle)) 2048 else 1024)
    }
    val resolvedModifier: I0.p_2?
    if ((dirty2 and 0x493) == 1170 && composer.C()) {
        composer.R()
        resolvedModifier = modifier
    } else {
        val companion = I0.m_2.a
        if (subtitleDefault != 0) {
            resolvedSubtitle = null
        }
        val white = P0.t_2.f
        // ((dirty2 shl 12) and 0x70000) moves navigationOnClick's 0x30 bits to 0x30000, its place
        // as the sixth argument of C6.f_2.l. ((dirty2 shr 3) and 0x70) moves the modifier bits
        // 0x180 to 0x30.
        C6.f_2.l(
            E0.j_2.c(1023526798, Ac.q_2(title, resolvedSubtitle, 2), composer), companion, white, null, null,
            navigationOnClick, composer, ((dirty2 shr 3) and 0x70) or 0x186 or ((dirty2 shl 12) and 0x70000), 24
        )
        resolvedModifier = companion
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Qf.a_2(title, navigationOnClick, resolvedModifier, resolvedSubtitle, changed, defaults)
    }
}

/**
 * Draws a row of buttons, one for each entry of keys, each labelled with its key and calling
 * onClick through m4.b_2. All the buttons are emitted inside a single composer.Z group opened
 * before the loop.
 */
public fun dialPadRow(keys: List<String>, onClick: Vh.d_2, composer: w0.p_2, changed: Int) {
    composer.a0(-1662531165)
    val rowModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.d_2.a, "dialPadRow")
    val spacedBy = d0.l_2.g(r4.b_2.c.a)
    composer.Z(693286680)
    val rowPolicy = d0.a0_2.a(spacedBy, I0.b_2.Z, composer, 6)
    composer.Z(-1323940314)
    val density = composer.m(i1.l0_2.f) as C1.b_2
    val layoutDirection = composer.m(i1.l0_2.l) as C1.k
    val viewConfiguration = composer.m(i1.l0_2.q) as W0_2
    val nodeFactory = h1.i_2.b
    val skippableUpdate = f1.f0_2.j(rowModifier)
    if (composer.a !is w0.f_2) {
        w0.e_2.N()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.O) {
        composer.n(nodeFactory)
    } else {
        composer.l0()
    }
    composer.x = false
    w0.e_2.a0(h1.i_2.f, rowPolicy, composer)
    w0.e_2.a0(h1.i_2.d, density, composer)
    w0.e_2.a0(h1.i_2.g, layoutDirection, composer)
    K1.c_2.p(0, skippableUpdate, d.j_2.i(composer, viewConfiguration, h1.i_2.h_2, composer), composer, 2058660585)
    composer.Z(1696320498)
    for (key in keys) {
        val white = P0.t_2.f
        val weightBase = androidx.compose.foundation.layout.a_2.e(I0.m_2.a, 1.0f)
        if (!(1.0f > 0.0)) {
            val message = X.j_2.i(1.0f, "invalid weight ", "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // LayoutWeightElement gets the value of A.e_2.w(1.0f, Float.MAX_VALUE) and true. Every
        // button uses the same weight of 1, so the row width is split evenly among the keys.
        val weighted = weightBase.h(LayoutWeightElement(A.e_2.w(1.0f, Float.MAX_VALUE), true))
        val keyLabel = E0.j_2.b(composer, 789330040, G0.B_2(key, 15))
        composer.Z(511388516)
        // Each click handler is keyed on onClick and on its own key, so changing one label
        // rebuilds only that handler.
        val changedAny = composer.h(onClick) or composer.h(key)
        var clickSlot = composer.M()
        if (changedAny || clickSlot === w0.m_2.a) {
            clickSlot = m4.b_2(1, key, onClick)
            composer.i0(clickSlot)
        }
        composer.t(false)
        G3.g_2.d(weighted, keyLabel, white, clickSlot as Vh.a_2, composer, 432)
    }
    K1.c_2.u(composer, false, false, true, false)
    composer.t(false)
    val scope = composer.v()
    if (scope != null) {
        scope.d = E0.a_2(keys, onClick, changed, 17)
    }
}

/**
 * Shows text in a full-width row using a style built from P0.t_2.g, D.e_2.N(24), v1.x_2.X_3 and
 * v1.n_2.b. The only slot is 0xe, and composer.C() is consulted only when dirty and 0xb equals 2.
 */
public fun pinErrorHeader(text: String, composer: w0.p_2, changed: Int) {
    composer.a0(1484807102)
    val dirty = if ((changed and 0xe) == 0) (if (composer.h(text)) 4 else 2) or changed else changed
    if ((dirty and 0xb) == 2 && composer.C()) {
        composer.R()
    } else {
        val arrangement = d0.l_2.e
        val verticalAlignment = I0.b_2.Z
        composer.Z(693286680)
        val companion = I0.m_2.a
        val rowPolicy = d0.a0_2.a(arrangement, verticalAlignment, composer, 54)
        composer.Z(-1323940314)
        val density = composer.m(i1.l0_2.f) as C1.b_2
        val layoutDirection = composer.m(i1.l0_2.l) as C1.k
        val viewConfiguration = composer.m(i1.l0_2.q) as W0_2
        val nodeFactory = h1.i_2.b
        val skippableUpdate = f1.f0_2.j(companion)
        if (composer.a !is w0.f_2) {
            w0.e_2.N()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.l0()
        }
        composer.x = false
        w0.e_2.a0(h1.i_2.f, rowPolicy, composer)
        w0.e_2.a0(h1.i_2.d, density, composer)
        w0.e_2.a0(h1.i_2.g, layoutDirection, composer)
        K1.c_2.p(0, skippableUpdate, d.j_2.i(composer, viewConfiguration, h1.i_2.h_2, composer), composer, 2058660585)
        val textColor = P0.t_2.g
        val fontFamily = v1.n_2.b
        val fontSize = D.e_2.N(24)
        val fontWeight = v1.x_2.X_3
        val style = q1.G_2(textColor, fontSize, fontWeight, fontFamily, null, 4194264)
        q0.X_2.b(
            text,
            androidx.compose.ui.platform.a_2.a(
                androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.d_2.a, I0.b_2.e, 2),
                "pinErrorHeader"
            ),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
            (dirty and 0xe) or 0x30, 0, 65532
        )
        K1.c_2.u(composer, false, true, false, false)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = i4.a_2(text, changed, 3)
    }
}

public fun messageDialog(
    title: String,
    message: String,
    modifier: I0.p_2?,
    properties: G1.z_2?,
    onDismiss: Vh.a_2?,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(433438860)
    val dirty = if ((changed and 6) == 0) (if (composer.h(title)) 4 else 2) or changed else changed
    // The slots after message are forced with 0x6c00. The mask 0x2413 compared with 9234 checks
    // bit 0, title's 2, message's 16 and the forced 0x400 and 0x2000 bits.
    val dirty2 = (if ((changed and 0x30) == 0) dirty or (if (composer.h(message)) 32 else 16) else dirty) or 0x6c00
    var resolvedModifier = modifier
    var resolvedProperties = properties
    var resolvedOnDismiss = onDismiss
    if ((dirty2 and 0x2413) == 9234 && composer.C()) {
        composer.R()
    } else {
        // On this path the values used and recorded are I0.m_2.a, G1.z_2(4) and Ac.d_2(0), not the
        // arguments passed.
        resolvedModifier = I0.m_2.a
        resolvedProperties = G1.z_2(4)
        resolvedOnDismiss = Ac.d_2(0)
        // ((dirty2 shr 12) and 0xe) moves the forced 0x6000 bits to 0x6, and ((dirty2 shr 6) and
        // 0x70) moves the forced 0xc00 bits to 0x30.
        Z0.c_2.H(
            resolvedOnDismiss, resolvedProperties, E0.j_2.c(1765267285, Ac.q_2(title, message, 1), composer), composer,
            ((dirty2 shr 6) and 0x70) or (((dirty2 shr 12) and 0xe) or 0x180)
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Ac.e_2(title, message, resolvedModifier, resolvedProperties, resolvedOnDismiss, changed)
    }
}

/**
 * Alert dialog with a required confirm button and an optional title, message and dismiss button.
 * Defaults bits 8, 0x20, 0x40 and 0x80 mark modifier, title, message and dismissText as omitted.
 * The properties slot is always 0x6000.
 */
public fun confirmDialog(
    confirmText: String,
    onConfirm: Vh.a_2,
    onDismiss: Vh.a_2,
    modifier: I0.p_2?,
    properties: G1.z_2?,
    title: String?,
    message: String?,
    dismissText: String?,
    composer: w0.p_2,
    changed: Int,
    defaults: Int
) {
    composer.a0(1032171959)
    var dirty = if ((changed and 6) == 0) (if (composer.h(confirmText)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(onConfirm)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(onDismiss)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 2048 else 1024)
    }
    var dirty2 = dirty or 0x6000
    val titleDefault = defaults and 0x20
    if (titleDefault != 0) {
        dirty2 = 0x36000 or dirty
    } else if ((0x30000 and changed) == 0) {
        dirty2 = dirty2 or (if (composer.h(title)) 131072 else 65536)
    }
    val messageDefault = defaults and 0x40
    var resolvedMessage = message
    if (messageDefault != 0) {
        dirty2 = dirty2 or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty2 = dirty2 or (if (composer.h(message)) 1048576 else 524288)
    }
    val dismissTextDefault = defaults and 0x80
    var resolvedDismissText = dismissText
    if (dismissTextDefault != 0) {
        dirty2 = dirty2 or 0xc00000
    } else if ((0xc00000 and changed) == 0) {
        dirty2 = dirty2 or (if (composer.h(dismissText)) 8388608 else 4194304)
    }
    val resolvedTitle: String?
    val resolvedProperties: G1.z_2?
    if ((0x492493 and dirty2) == 4793490 && composer.C()) {
        composer.R()
        resolvedTitle = title
        resolvedProperties = properties
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = I0.m_2.a
        }
        // properties is always G1.z_2(7) on this path, whatever was passed.
        resolvedProperties = G1.z_2(7)
        resolvedTitle = if (titleDefault != 0) null else title
        if (messageDefault != 0) {
            resolvedMessage = null
        }
        if (dismissTextDefault != 0) {
            resolvedDismissText = null
        }
        // Each optional part is built inside its own Y and t(false) pair even when it ends up
        // null, so the same groups are opened whether or not the part exists. A null title,
        // message or dismissText passes null to t0.j0_2.a instead of a lambda.
        composer.Y(-838832645)
        val titleContent = if (resolvedTitle == null) null else E0.j_2.c(185463850, Ac.l_2(resolvedTitle, 2), composer)
        composer.t(false)
        composer.Y(-838830661)
        val textContent =
            if (resolvedMessage == null) null else E0.j_2.c(-1875507074, Ac.l_2(resolvedMessage, 3), composer)
        composer.t(false)
        composer.Y(-838823294)
        val dismissButton = if (resolvedDismissText != null) {
            E0.j_2.c(-1120880540, Ac.k(1, onDismiss, resolvedDismissText), composer)
        } else {
            null
        }
        composer.t(false)
        val confirmButton = E0.j_2.c(1774140927, Ac.k(2, onConfirm, confirmText), composer)
        // (dirty2 shr 6) and 0xe moves onDismiss's 0x180 bits to 0x6. shifted and 0x380 moves
        // modifier's 0xc00 bits to 0x180. shifted and 0x1c00 moves properties's forced 0x6000 bits
        // to 0xc00.
        val shifted = dirty2 shr 3
        t0.j0_2.a(
            onDismiss, confirmButton, resolvedModifier, dismissButton, null, titleContent, textContent, null,
            0L, 0L, 0L, 0L, 0f, resolvedProperties, composer,
            ((dirty2 shr 6) and 0xe) or 0x30 or (shifted and 0x380), (shifted and 0x1c00) or 0x180, 3984
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Ac.a_2(
            confirmText, onConfirm, onDismiss, resolvedModifier, resolvedProperties, resolvedTitle, resolvedMessage,
            resolvedDismissText, changed, defaults
        )
    }
}

/**
 * Switch whose content lambda Bf.e_2 receives both icons and checked. The modifier slot is always
 * 0x30.
 */
public fun toggleSwitch(
    checked: Boolean,
    modifier: I0.p_2?,
    checkedIcon: U0.c_2?,
    uncheckedIcon: U0.c_2?,
    onCheckedChange: Vh.d_2,
    composer: w0.p_2,
    changed: Int
) {
    composer.a0(-544798603)
    var dirty = (if ((changed and 6) == 0) (if (composer.i(checked)) 4 else 2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(checkedIcon)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.j(uncheckedIcon)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.j(onCheckedChange)) 16384 else 8192)
    }
    val resolvedModifier: I0.p_2?
    if ((dirty and 0x2493) == 9362 && composer.C()) {
        composer.R()
        resolvedModifier = modifier
    } else {
        composer.T()
        if ((changed and 1) != 0 && !composer.B()) {
            composer.R()
            resolvedModifier = modifier
        } else {
            resolvedModifier = I0.m_2.a
        }
        composer.u()
        // (dirty shr 9) and 0x70 moves onCheckedChange's 0x6000 bits to 0x30. (dirty shl 3) and
        // 0x380 moves modifier's 0x30 bits to 0x180, matching t0.j0_2.f's order: checked,
        // onCheckedChange, modifier.
        t0.j0_2.f(
            checked, onCheckedChange, resolvedModifier, false, null, null,
            E0.j_2.c(-1335707449, Bf.e_2(0, uncheckedIcon, checkedIcon, checked), composer), composer,
            (dirty and 0xe) or 0x180000 or ((dirty shr 9) and 0x70) or ((dirty shl 3) and 0x380)
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Bf.d_2(checked, resolvedModifier, checkedIcon, uncheckedIcon, onCheckedChange, changed)
    }
}

/**
 * Hosts a view through androidx.compose.ui.viewinterop.a_2.a and keeps the created WebView in a
 * state holder. state's content is loaded through an effect keyed on that view and the content.
 * Defaults bits 2, 4 and 8 mark modifier, onCreated and client as omitted.
 */
public fun webViewContent(
    state: Kc.g_2,
    modifier: I0.p_2?,
    onCreated: Vh.d_2?,
    client: Kc.b_2?,
    composer: w0.p_2,
    changed: Int,
    defaults: Int
) {
    composer.a0(1085385879)
    var dirty = if ((changed and 6) == 0) (if (composer.h(state)) 4 else 2) or changed else changed
    val modifierDefault = defaults and 2
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 32 else 16)
    }
    val onCreatedDefault = defaults and 4
    var resolvedOnCreated = onCreated
    if (onCreatedDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(onCreated)) 256 else 128)
    }
    var resolvedClient = client
    if ((changed and 0xc00) == 0) {
        val clientBits = if ((defaults and 8) == 0) {
            if (composer.h(client)) 2048 else 1024
        } else {
            1024
        }
        dirty = dirty or clientBits
    }
    if ((dirty and 0x493) == 1170 && composer.C()) {
        composer.R()
    } else {
        composer.T()
        val empty = w0.m_2.a
        if ((changed and 1) != 0 && !composer.B()) {
            composer.R()
            dirty = if ((defaults and 8) != 0) dirty and 0x1c00.inv() else dirty
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = I0.m_2.a
            }
            if (onCreatedDefault != 0) {
                resolvedOnCreated = Bi.j_2(8)
            }
            // An omitted client is built as Kc.b_2(state, null), kept across passes, and rebuilt
            // when state's slot is exactly 4. Its dirty bits 0x1c00 are then cleared, so the
            // factory check below asks composer.h about it.
            if ((defaults and 8) != 0) {
                composer.Y(2142938935)
                val stateChanged = if ((dirty and 0xe) == 4) 1 else 0
                var clientSlot = composer.M()
                if (stateChanged != 0 || clientSlot === empty) {
                    clientSlot = Kc.b_2(state, null)
                    composer.i0(clientSlot)
                }
                resolvedClient = clientSlot as Kc.b_2
                composer.t(false)
                dirty = dirty and 0x1c00.inv()
            }
        }
        composer.u()
        composer.Y(2142941235)
        // The WebView holder is created once, starting as null. The same holder is shared by the
        // factory, the release callback and the load effect.
        var webViewSlot = composer.M()
        if (webViewSlot === empty) {
            webViewSlot = w0.e_2.S(null, w0.P_2.f)
            composer.i0(webViewSlot)
        }
        val webViewHolder = webViewSlot as w0.V_2
        composer.t(false)
        composer.Y(2142945062)
        // The factory is rebuilt in three cases: the client bits xor 0xc00 exceed 2048 and
        // composer.h(resolvedClient) is true; client's bits equal 2048; or onCreated's slot is
        // 256. Example: bits cleared to 0 give 0xc00, which exceeds 2048, so composer.h decides.
        val factoryInvalid =
            (if ((((dirty and 0x1c00) xor 0xc00) > 2048 && composer.h(resolvedClient)) || (dirty and 0xc00) == 2048) 1 else 0) or
                (if ((dirty and 0x380) == 256) 1 else 0)
        var factorySlot = composer.M()
        if (factoryInvalid != 0 || factorySlot === empty) {
            factorySlot = Af.c_2(resolvedOnCreated, resolvedClient, webViewHolder, 5)
            composer.i0(factorySlot)
        }
        val factory = factorySlot as Vh.d_2
        // The release callback is stored once and is never rebuilt.
        var releaseSlot = K1.c_2.h(2142957646, composer, false)
        if (releaseSlot === empty) {
            releaseSlot = Ac.n_2(webViewHolder, 8)
            composer.i0(releaseSlot)
        }
        val onRelease = releaseSlot as Vh.d_2
        composer.t(false)
        androidx.compose.ui.viewinterop.a_2.a(
            factory, resolvedModifier, null, onRelease, null, composer, (dirty and 0x70) or 0xc00, 20
        )
        // webView stays null until the factory stores a view. The load effect is keyed on webView
        // and content, null included, and is rebuilt when state's slot is 4.
        val webView = webViewHolder.getValue() as WebView?
        val content = state.a.getValue() as Kc.f_2?
        composer.Y(2142960890)
        val stateChanged = if ((dirty and 0xe) == 4) 1 else 0
        var loadSlot = composer.M()
        if (stateChanged != 0 || loadSlot === empty) {
            loadSlot = Kc.c_2(state, webViewHolder, null)
            composer.i0(loadSlot)
        }
        val loadContent = loadSlot as Vh.f_2
        composer.t(false)
        w0.e_2.h(webView, content, loadContent, composer)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Af.h(state, resolvedModifier, resolvedOnCreated, resolvedClient, changed, defaults, 2)
    }
}

/**
 * Wraps content in I6.c_2.e with a K2.a_2 color set built from Wc.a_2.a, each value passed through
 * Q2.h, plus one extra color derived from the secondary container. content is the only slot: its
 * 0x6 bits move to 0x70 for the call.
 */
public fun appTheme(content: E0.i_2?, composer: w0.p_2, changed: Int) {
    composer.a0(1132054476)
    val dirty = if ((changed and 6) == 0) (if (composer.j(content)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composer.C()) {
        composer.R()
    } else {
        val scheme = Wc.a_2.a
        val primary = Q2.h(scheme.a)
        val onPrimary = Q2.h(scheme.b)
        val primaryContainer = Q2.h(scheme.c)
        val onPrimaryContainer = Q2.h(scheme.d)
        val secondary = Q2.h(scheme.f)
        val onSecondary = Q2.h(scheme.g)
        val secondaryContainerValue = scheme.h
        val secondaryContainer = Q2.h(secondaryContainerValue)
        val onSecondaryContainer = Q2.h(scheme.i)
        val tertiary = Q2.h(scheme.j)
        val onTertiary = Q2.h(scheme.k)
        val tertiaryContainer = Q2.h(scheme.l)
        val onTertiaryContainer = Q2.h(scheme.m)
        val error = Q2.h(scheme.w)
        val onError = Q2.h(scheme.x)
        val errorContainer = Q2.h(scheme.y)
        val onErrorContainer = Q2.h(scheme.z)
        val background = Q2.h(scheme.n)
        val onBackground = Q2.h(scheme.o)
        val surface = Q2.h(scheme.p)
        val onSurface = Q2.h(scheme.q)
        val surfaceVariant = Q2.h(scheme.r)
        val onSurfaceVariant = Q2.h(scheme.s)
        val outline = Q2.h(scheme.A)
        val inverseOnSurface = Q2.h(scheme.v)
        val inverseSurface = Q2.h(scheme.u)
        val inversePrimary = Q2.h(scheme.e)
        // Derives an extra color from the secondary container by shifting its tone.
        val components = floatArrayOf(0.0f, 0.0f, 0.0f)
        val argb = P0.N_2.L(secondaryContainerValue)
        T1.a_2.b(argb, T1.o_2.k, null, components)
        val tone = T1.b_2.f(argb)
        components[2] = tone
        // A tone above 50 rises by 5 and any other tone falls by 10, and the result then goes
        // through A.e_2.y with bounds 0 and 100. Example: tone 40 gives 30, tone 80 gives 85, and
        // tone 98 gives 103 before that call. The first two components written by T1.a_2.b are
        // kept; only the third is replaced.
        val adjustedTone = A.e_2.y(tone + (if (tone > 50.0f) 5.0f else -10.0f), 0.0f, 100.0f)
        val derived = P0.N_2.c(T1.a_2.d(components[0], components[1], adjustedTone))
        val derivedColor = Q2.h(derived)
        I6.c_2.e(
            K2.a_2(
                primary, onPrimary, primaryContainer, onPrimaryContainer, secondary, onSecondary, secondaryContainer,
                onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, error,
                errorContainer, onError, onErrorContainer, background, onBackground, surface, onSurface,
                surfaceVariant, onSurfaceVariant, outline, inverseOnSurface, inverseSurface, inversePrimary,
                derivedColor
            ),
            content, composer, (dirty shl 3) and 0x70
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = Bc.b_2(content, changed, 1)
    }
}

/**
 * Reads an int marker first. A nonzero marker means a value follows, and creator builds it from
 * the same parcel; zero means null and nothing more is read. The writer must use the same order.
 */
public fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
    if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

/**
 * Passes deferred, with the label Deferred.asListenableFuture, to a9.p_2 and returns the H1.k that
 * Xh.a_2.r0 returns for it.
 */
public fun deferredAsListenableFuture(deferred: ni.L_2): H1.k =
    Xh.a_2.r0(a9.p_2(7, deferred, "Deferred.asListenableFuture"))

/**
 * Bounds are checked before order: fromIndex below 0 or toIndex above size throws
 * IndexOutOfBoundsException even when fromIndex also exceeds toIndex. Examples: (-1, -2, 5) throws
 * IndexOutOfBoundsException, (3, 1, 5) throws IllegalArgumentException, and (2, 2, 2) passes as an
 * empty range.
 */
public fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException(
            A.q_2.l(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ").append(size).toString()
        )
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException(l0.P_2.e("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
    }
}

/**
 * Makes the same call as resetGraphicsLayer except that shape is passed through, possibly null,
 * with a different final int. loginPromptCard uses it for its card shapes.
 */
public fun clipToShape(modifier: I0.p_2, shape: P0.T_2?): I0.p_2 =
    androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927)
