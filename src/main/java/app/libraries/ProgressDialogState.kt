@file:Suppress("UNCHECKED_CAST")

package app.libraries

import A.P_2
import A.Q_2
import A.d_2

import B8.y

import C.M_2

import C2.L_2
import C2.O_2
import C2.b0_2

import D8.w_2

import D9.h

import E4.j_2
import E4.o_2

import F.f_2

import F7.n_2

import I7.m_2

import J8.s_2

import K8.g_2
import K8.l_2

import N9.n0_2
import N9.x_2

import Z1.e_2

import ah.q0_2

import adjust.AdjustState
import adobe.AdobeTracker
import analytics.AnalyticsEvent
import analytics.AnalyticsParameters
import analytics.EventTracker
import app.market.Hours
import app.market.Opening
import app.tracking.PageKey
import app.raffle5.RafflePrizeAnalyticsData
import status.Closed
import status.ClosingSoon
import status.InWindow
import status.OpenUntil
import status.OpeningSoon
import status.OpeningStatus

import android.media.Image
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log

import androidx.camera.core.ProcessingException

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.firestore.FirebaseFirestore
import com.google.protobuf.z0_2

import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * R and onSuccess branch on kind 2; the other interface methods assume a target type without
 * checking kind.
 */
class ProgressDialogState : F.c_2<Any?>, g.b_2<Any?>, e_2, s_2, F.a_2<Any?, Any?> {
    companion object {
        @Volatile
        @JvmField
        var instance: ProgressDialogState? = null

        /**
         * Requires state to wrap an AdjustState (the kind 6 constructor), because trackEvent2
         * casts target to it; the partner parameters come from Xh.a_2.l0().
         */
        @JvmStatic
        fun dispatchEvent(state: ProgressDialogState, event: AnalyticsEvent) {
            state.trackEvent2(event, Xh.a_2.l0())
        }

        /**
         * Builds the value from the seconds in timestamp.a and the nanoseconds in timestamp.b,
         * truncated to whole microseconds by integer division, so b = 123456789 becomes 123456000
         * and anything below 1000 becomes 0.
         */
        @JvmStatic
        fun timestampToValue(timestamp: m_2): n0_2 {
            // Firestore stores timestamps with microsecond precision
            val nanoSeconds = timestamp.b / 1000 * 1000
            // The inner timestamp message is filled first and only then set on the outer value
            // builder, so the outer value holds the finished timestamp.
            val builder = n0_2.a0()
            val timestampBuilder = z0_2.I()
            timestampBuilder.j()
            z0_2.D(timestampBuilder.b as z0_2, timestamp.a)
            timestampBuilder.j()
            z0_2.E(timestampBuilder.b as z0_2, nanoSeconds)
            builder.j()
            n0_2.D(builder.b as n0_2, timestampBuilder.h() as z0_2)
            return builder.h() as n0_2
        }
    }

    /**
     * Read only by R, onSuccess and the kind-only constructor; elsewhere the runtime type of
     * target decides whether a call succeeds.
     */
    @JvmField
    val kind: Int

    /**
     * The one backing object for every method; it is mutable and nullable and is cast on each use,
     * so replacing it changes which methods work.
     */
    @JvmField
    var target: Any? = null

    /**
     * Accepts any target without checking it against kind; getCacheFile uses kind 16 with a Date
     * or null target as a holder for an expiry.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(adobe: AdobeTracker) {
        kind = 19
        target = adobe
    }

    /**
     * trackEvent2 and dispatchEvent need this form of the object.
     */
    constructor(adjust: AdjustState) {
        kind = 6
        target = adjust
    }

    /**
     * Creates its own target for a few kinds: 10 leaves it null, 13 and 29 create the executors
     * used by sendRequest and callAndGet, and every unlisted kind gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {}
            // Zero core threads, up to 32, and idle threads end after 60 seconds; a
            // SynchronousQueue buffers nothing, so a submit while all 32 threads are busy is
            // rejected, which the catch in sendRequest turns into callback.f(null).
            13 -> target = ThreadPoolExecutor(0, 32, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>())
            18 -> target = T9.a_2(8)
            22 -> target = Ac.d_2(14)
            29 -> target = Executors.newSingleThreadExecutor()
            else -> target = HashSet<Any?>()
        }
    }

    constructor(app: I7.g_2, dependency: ab.g_2?, context: ti.e_2?) {
        kind = 21
        target = dependency
    }

    /**
     * Blocks the calling thread until the task finishes on the target executor, and the
     * single-thread executor of kind 29 runs such calls one at a time. An N3.b_2 result returns
     * its a, an N3.e_2 result rethrows its a on the caller's thread, and any other result raises
     * NoWhenBranchMatchedException; get() itself can also throw on interruption or when the task
     * fails.
     */
    fun callAndGet(action: () -> Any?): Any? {
        val result = (target as ExecutorService).submit(h(action, 4)).get() as N3.c_2
        return when (result) {
            is N3.b_2 -> result.a
            is N3.e_2 -> throw result.a
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun openPage(page: PageKey): Bc.a_2 = Bc.a_2(2, this, page)

    /**
     * Kind 2 closes its Q_2 target when a failure arrives; every other kind only logs the error
     * under the SurfaceProcessorNode tag.
     */
    override fun R(e: Throwable) {
        when (kind) {
            2 -> (target as Q_2).close()
            else -> A.e_2.e0("SurfaceProcessorNode", "Downstream node failed to provide Surface.", e)
        }
    }

    /**
     * This override and b, c, e, f and g forward their arguments unchanged to the object returned
     * by l() on a w_2 target.
     */
    override fun a(index: Int, value: q0_2) {
        (target as w_2).l().a(index, value)
    }

    /**
     * Runs the target's apply_2 synchronously and passes its result to f_2.c.
     */
    override fun apply(o: Any?): n_2<Any?> = f_2.c((target as p.a_2<Any?, Any?>).apply_2(o))

    override fun b(index: Int): q8.f_2 = (target as w_2).l().b(index)

    override fun c(index: Int) {
        (target as w_2).l().c(index)
    }

    /**
     * Takes the oldest pending launch record from fragmentManager.C with pollFirst, so results are
     * matched in launch order. The record is removed even when its fragment can no longer be
     * found, and an empty queue or an unknown fragment only produces a warning.
     */
    override fun d(o: Any?) {
        val result = o as g.a_2
        val fragmentManager = target as O_2
        val launchedInfo = fragmentManager.C.pollFirst() as L_2?
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
        } else {
            val fragmentStore = fragmentManager.c
            val who = launchedInfo.a
            val fragment = fragmentStore.o(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            } else {
                // Passes the record's b together with both fields of the result to the fragment.
                fragment.w(launchedInfo.b, result.a, result.b)
            }
        }
    }

    override fun e(callback: B.c_2) {
        (target as w_2).l().e(callback)
    }

    override fun f(callback: B.c_2) {
        (target as w_2).l().f(callback)
    }

    override fun g(index: Int, value: q0_2) {
        (target as w_2).l().g(index, value)
    }

    /**
     * When a ConnectivityManager is present and there is no active network, or the active network
     * lacks NET_CAPABILITY_INTERNET, the callback gets null and nothing is submitted. When the
     * manager is null the check is skipped and the request is sent anyway.
     */
    fun sendRequest(request: j_2, callback: E4.i_2) {
        val manager: ConnectivityManager? = H4.a_2.X
        if (manager != null) {
            val activeNetwork: Network? = manager.activeNetwork
            val networkCapabilities: NetworkCapabilities? =
                if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
            val hasCapability = networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            if (!hasCapability) {
                x_2.R("Services", "c", "The Android device is offline.")
                callback.f(null)
                return
            }
        } else {
            x_2.G("Services", "c", "ConnectivityManager instance is null. Unable to the check the network condition.")
        }
        // Needs the kind 13 pool as target. A rejected submit or any other exception is logged
        // together with request.c and reported as callback.f(null), so every failure detected here
        // ends in a null callback.
        try {
            (target as ThreadPoolExecutor).submit(M_2(this, request, callback, 3))
        } catch (e: Exception) {
            val message = e.localizedMessage ?: e.message
            x_2.S("Services", "c", "Failed to send request for (" + (request.c as String) + ") [" + message + "]")
            callback.f(null)
        }
    }

    /**
     * Rejects arrays before conversion so the error names the actual input, then requires the
     * converted value's Z() to be the map type; any other top-level value, a String for example,
     * throws with the input's class name.
     */
    fun toDocument(o: Any, context: d_2): G8.m_2 {
        if (o.javaClass.isArray) {
            throw IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was an array")
        }
        val value = convertValue(l_2.h(o, K8.k.d), context)
        // 11 is the map value type
        if (value!!.Z() != 11) {
            throw IllegalArgumentException(
                "Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: "
                    .plus(o.javaClass.name)
            )
        }
        return G8.m_2(value)
    }

    fun toValue(o: Any?, context: d_2): n0_2? = convertValue(l_2.h(o, K8.k.d), context)

    /**
     * Returns null when the entry file is missing. If the file exists but its metadata cannot be
     * located, read or parsed, the entry is deleted before null is returned, so a later call does
     * not find it again.
     */
    fun getCacheFile(cacheName: String, key: String): O8.f_2? {
        val entryPath = T9.a_2.e(cacheName, key)
        var file: File? = null
        if (entryPath != null) {
            val candidate = File(entryPath)
            if (candidate.exists()) {
                file = candidate
            }
        }
        if (file == null) {
            return null
        }
        var metadata: HashMap<String, String>? = null
        if (T9.a_2.d(cacheName, key)) {
            val metadataPath = T9.a_2.f(cacheName, key)
            if (metadataPath == null) {
                x_2.G("Services", "CacheFileManager", "Metadata location forcache name: [%s], cache key [%s] is null.",
                    cacheName, key)
            } else {
                val content = y4.f_2.n(File(metadataPath))
                if (content == null) {
                    x_2.G("Services", "CacheFileManager",
                        "Metadata stored forcache name: [%s], cache key [%s] is null.", cacheName, key)
                } else {
                    try {
                        val map = HashMap<String, String>()
                        val json = JSONObject(JSONTokener(content))
                        val names = json.keys()
                        while (names.hasNext()) {
                            val name = names.next()
                            // optString turns every metadata value into a string, so numeric
                            // values written by saveCacheEntry come back as text.
                            map[name] = json.optString(name)
                        }
                        metadata = map
                    } catch (e: JSONException) {
                        x_2.G("Services", "CacheFileManager",
                            "Cannot create cache metadata forcache name: [%s], cache key: [%s] due to %s", cacheName, key,
                            e.message)
                    }
                }
            }
        }
        if (metadata == null) {
            x_2.G("Services", "FileCacheService", "Could not find metadata for key: [%s] in cache: [%s].", key, cacheName)
            deleteCacheEntry(cacheName, key)
            return null
        }
        val expiryInMillis = metadata["expiryInMillis"]
        // A missing expiryInMillis means the entry never expires; an unparseable value becomes
        // Date(0), which the check below always treats as expired.
        val expiry: ProgressDialogState = try {
            if (expiryInMillis == null) {
                ProgressDialogState(null, 16)
            } else {
                ProgressDialogState(Date(expiryInMillis.toLong()), 16)
            }
        } catch (e: NumberFormatException) {
            x_2.G("Services", "FileCacheService", "Failed to parse expiry from stored metadata. Marking as expired")
            ProgressDialogState(Date(0L), 16)
        }
        // Expiry is inclusive: with expiryInMillis 5000 and the clock at 5000 ms, the entry is
        // deleted and null is returned.
        val expiryDate = expiry.target as Date?
        if (expiryDate != null && System.currentTimeMillis() >= expiryDate.time) {
            x_2.G("Services", "FileCacheService", "Cache entry for key: [%s] in cache: [%s] has expired.", key, cacheName)
            deleteCacheEntry(cacheName, key)
            return null
        }
        // O8.f_2 receives the file and the parsed string metadata.
        return O8.f_2(15, file, metadata)
    }

    /**
     * These three accessors require target to be an Image.Plane.
     */
    fun getPlaneBuffer(): ByteBuffer = (target as Image.Plane).buffer

    fun getPixelStride2(): Int = (target as Image.Plane).pixelStride

    fun getRowStride2(): Int = (target as Image.Plane).rowStride

    /**
     * Reads the current time from the clock held in target. An explicit window wins when now lies
     * strictly between its start and end. Otherwise the first day whose weekday matches today
     * decides, and no match or Hours.closed gives Closed.
     */
    fun getNextWindow(opening: Opening): OpeningStatus {
        val clock = target as () -> LocalDateTime
        val now = clock()
        val window = opening.window
        if (window != null) {
            val start = window.start
            if (start.isBefore(now)) {
                val end = window.end
                if (end.isAfter(now)) {
                    return InWindow(start, end)
                }
            }
        }
        val date = now.toLocalDate()
        val day = opening.days.find { it.date.dayOfWeek == date.dayOfWeek }
        if (day == null) {
            return Closed(null)
        }
        val hours = day.hours
        if (hours == Hours.closed) {
            return Closed(day.note)
        }
        // opensAt and closesAt come from fresh clock() calls rather than from now, so a clock that
        // moves between calls shifts them against now by that difference.
        val opensAt = clock().with(hours.opens)
        val closes = hours.closes
        var closesAt = clock().with(closes)
        val unit = ChronoUnit.SECONDS
        val secondsToOpen = unit.between(now, opensAt).toInt()
        // With opens at 09:00: at 08:30 secondsToOpen is 1800, which gives OpeningSoon(1800); at
        // 07:00 it is 7200, above 3540, which gives Closed(null); at 09:00 or later it is zero or
        // negative and the closing branch runs.
        return if (1 <= secondsToOpen && secondsToOpen < 3541) {
            OpeningSoon(secondsToOpen)
        } else if (secondsToOpen > 0) {
            Closed(null)
        } else {
            // closing at midnight means the end of the current day
            if (closesAt.hour == 0) {
                // Any closing time within hour 0 moves to the next day, so closes at 00:30 checked
                // at 23:00 gives 5400 seconds.
                closesAt = closesAt.plusDays(1L)
            }
            val secondsToClose = unit.between(now, closesAt).toInt()
            // With closes at 17:00: at 16:30 the result is ClosingSoon(1800), at 12:00 it is
            // OpenUntil(17:00), and at 17:00 or later it is Closed(null).
            if (secondsToClose <= 0) {
                Closed(null)
            } else if (secondsToClose <= 3540) {
                ClosingSoon(secondsToClose)
            } else {
                OpenUntil(closes)
            }
        }
    }

    override fun onCancel() {
        (target as b0_2).a()
    }

    /**
     * Kind 2 ignores the result. For other kinds the output goes to the processor found at
     * target's a, unless processor.e.get() is true, in which case the output is closed here and
     * not passed to processor.b.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            2 -> {}
            else -> {
                val output = o as K.o_2
                try {
                    val processor = (target as g_2).a as K.e_2
                    if (processor.e.get()) {
                        output.close()
                    } else {
                        processor.b(A.c_2(14, processor, output), P_2(output, 12))
                    }
                } catch (e: ProcessingException) {
                    A.e_2.F("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
            }
        }
    }

    /**
     * The three rafflePrice entries are added only when code, title and templateId are all
     * non-null, so with code set but title null the result holds only the source parameters. On a
     * key clash the rafflePrice entries win, because map plus keeps the right-hand value.
     */
    fun buildRaffleParams(data: RafflePrizeAnalyticsData): hi.f_2 {
        val base = AnalyticsParameters.of(data.source)
        val code = data.code
        val title = data.title
        val templateId = data.templateId
        val rafflePrice = if (code != null && title != null && templateId != null) {
            mapOf(
                Pair("rafflePrice.code", code),
                Pair("rafflePrice.title", title),
                Pair("rafflePrice.templateId", templateId)
            )
        } else {
            emptyMap()
        }
        return Zi.d_2.Q(base + rafflePrice)
    }

    /**
     * Does nothing when Adjust is disabled or the token is empty. The debug line is logged only
     * when the logger's threshold compares at or below Debug.
     */
    fun trackEvent2(event: AnalyticsEvent, partnerParameters: hi.f_2) {
        val adjust = target as AdjustState
        if (adjust.enabled && event.token.length != 0) {
            val logger = K3.g_2.c
            val message = "trackEvent(token=" + event.token + ")"
            val severity = K3.h.Debug
            if ((logger.b as K3.d_2).a.compareTo(severity) <= 0) {
                logger.F(severity, "Adjust", message, null)
            }
            val adjustEvent = AdjustEvent(event.token)
            // Each key and value is cast to String, so a non-String entry throws
            // ClassCastException before Adjust.trackEvent is reached.
            for (entry in partnerParameters.entries) {
                adjustEvent.addPartnerParameter(entry.key as String, entry.value as String)
            }
            Adjust.trackEvent(adjustEvent)
        }
    }

    /**
     * Sends a fixed method of Anonym with the given success flag; target must be an EventTracker.
     */
    fun trackSignUp(success: Boolean) {
        val parameters = mapOf(Pair("method", "Anonym"), Pair("success", success))
        (target as EventTracker).track("sign_up", parameters)
    }

    fun flush() {
        (target as C2.x_2).i.N()
    }

    /**
     * Walks the input recursively and records side effects in the context's accumulator: field
     * paths through context.e0 and transforms in accumulator.d. Returns null only for the B8.n_2
     * family, which adds a transform or a field path instead of a value.
     */
    fun convertValue(o: Any?, context: d_2): n0_2? {
        val path = context.d_3 as G8.k?
        val accumulator = context.c as B7.n_2
        if (o is Map<*, *>) {
            val result: n0_2
            // An empty map still records its own path unless path.h() is true, so the field itself
            // is tracked even though it has no children.
            if (o.isEmpty()) {
                if (path != null && !path.h()) {
                    context.e0(path)
                }
                val builder = n0_2.a0()
                builder.o(N9.E_2.E())
                result = builder.h() as n0_2
            } else {
                val fields = N9.E_2.J()
                // Each value is converted under a child context that holds its own path, so leaves
                // record full paths; values that convert to null are left out of the map.
                for (entry in o.entries) {
                    if (entry.key !is String) {
                        throw context.u0(String.format("Non-String Map key (%s) is not allowed", entry.value))
                    }
                    val key = entry.key as String
                    val value = entry.value
                    val childPath = if (path == null) null else path.b(key) as G8.k
                    val childContext = d_2(accumulator, childPath, false, 3)
                    childContext.G0(key)
                    val parsed = convertValue(value, childContext)
                    if (parsed != null) {
                        fields.l(parsed, key)
                    }
                }
                val builder = n0_2.a0()
                builder.n(fields)
                result = builder.h() as n0_2
            }
            return result
        }
        if (o is B8.n_2) {
            // These values are allowed only when context.w0() holds and a path exists; array
            // elements get a null path, so they always fail here.
            if (!context.w0()) {
                throw context.u0(o.a().plus("() can only be used with set() and update()"))
            }
            if (path == null) {
                throw context.u0(o.a().plus("() is not currently supported inside arrays"))
            }
            if (o is B8.l_2) {
                // accumulator.b comes from the B7.n_2 constructor: buildUpdate passes 2, the only
                // value for which this branch records the path instead of throwing, and parseData
                // passes 4 or 5.
                val source = accumulator.b
                if (source != 2) {
                    if (source == 3) {
                        F7.k.S(path.a.size > 0,
                            "FieldValue.delete() at the top level should have already been handled.")
                        throw context.u0("FieldValue.delete() can only appear at the top level of your update data")
                    }
                    throw context.u0("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()")
                }
                context.e0(path)
            } else if (o is B8.m_2) {
                (accumulator.d as ArrayList<Any?>).add(H8.g_2(path, H8.n_2.a))
            } else {
                if (o !is B8.k) {
                    F7.k.O("Unknown FieldValue type: %s", o.javaClass.name)
                    throw NullPointerException()
                }
                // Each element is converted with a separate accumulator built from 4 and an
                // array-element context, so the elements add no field paths or transforms to the
                // outer accumulator; the resulting list goes into one transform at path.
                val elements = o.c as List<*>
                val elementAccumulator = B7.n_2(4, 1)
                val values = ArrayList<n0_2?>(elements.size)
                for (i in elements.indices) {
                    val element = elements[i]
                    val rootContext = elementAccumulator.q()
                    values.add(toValue(element, d_2(rootContext.c as B7.n_2, null, true, 3)))
                }
                val transform = H8.a_2(values)
                (accumulator.d as ArrayList<Any?>).add(H8.g_2(path, transform))
            }
            return null
        }
        // Recorded only here, after the map and B8.n_2 branches, so non-empty maps contribute only
        // their leaf paths and the B8.n_2 values record a path only through the explicit e0 above.
        if (path != null) {
            context.e0(path)
        }
        if (o is List<*>) {
            // Element contexts are built with true as their third argument; a list met while
            // context.b is set is rejected unless accumulator.b is 5, which parseData picks when z
            // is true.
            if (context.b && accumulator.b != 5) {
                throw context.u0("Nested arrays are not supported")
            }
            val array = N9.b_2.J()
            for (element in o) {
                // Elements get a null path, so nothing inside a list is recorded as a field path.
                var parsed = convertValue(element, d_2(accumulator, null, true, 3))
                if (parsed == null) {
                    // elements that parse to nothing are stored as null values
                    val builder = n0_2.a0()
                    builder.j()
                    n0_2.K(builder.b as n0_2)
                    parsed = builder.h() as n0_2
                }
                array.j()
                N9.b_2.D(array.b as N9.b_2, parsed)
            }
            val builder = n0_2.a0()
            builder.l(array)
            return builder.h() as n0_2
        }
        val result: n0_2
        if (o == null) {
            val builder = n0_2.a0()
            builder.j()
            n0_2.K(builder.b as n0_2)
            result = builder.h() as n0_2
        } else if (o is Int) {
            val builder = n0_2.a0()
            val value = o.toLong()
            builder.j()
            n0_2.M(builder.b as n0_2, value)
            result = builder.h() as n0_2
        } else if (o is Long) {
            val builder = n0_2.a0()
            builder.j()
            n0_2.M(builder.b as n0_2, o)
            result = builder.h() as n0_2
        } else if (o is Float) {
            val builder = n0_2.a0()
            builder.m(o.toDouble())
            result = builder.h() as n0_2
        } else if (o is Double) {
            val builder = n0_2.a0()
            builder.m(o)
            result = builder.h() as n0_2
        } else if (o is Boolean) {
            val builder = n0_2.a0()
            builder.j()
            n0_2.L(builder.b as n0_2, o)
            result = builder.h() as n0_2
        } else if (o is String) {
            val builder = n0_2.a0()
            builder.j()
            n0_2.E(builder.b as n0_2, o)
            result = builder.h() as n0_2
        } else if (o is Date) {
            // Date is wrapped in m_2 first, so both types go through the same microsecond
            // truncation.
            result = timestampToValue(m_2(o))
        } else if (o is m_2) {
            result = timestampToValue(o)
        } else if (o is y) {
            val builder = n0_2.a0()
            val geoPointBuilder = ea.b_2.I()
            geoPointBuilder.j()
            ea.b_2.D(geoPointBuilder.b as ea.b_2, o.a)
            geoPointBuilder.j()
            ea.b_2.E(geoPointBuilder.b as ea.b_2, o.b)
            builder.j()
            n0_2.H(builder.b as n0_2, geoPointBuilder.h() as ea.b_2)
            result = builder.h() as n0_2
        } else if (o is B8.a_2) {
            val builder = n0_2.a0()
            builder.j()
            n0_2.F(builder.b as n0_2, o.a)
            result = builder.h() as n0_2
        } else {
            // Any type not matched above throws, with a separate message for Java arrays.
            if (o !is B8.f_2) {
                if (!o.javaClass.isArray) {
                    throw context.u0("Unsupported type: ".plus(o.javaClass.name))
                }
                throw context.u0("Arrays are not supported; use a List instead")
            }
            // Requires target to be a G8.f_2. A reference from another instance whose a or b
            // differs is rejected, and a reference with no instance skips the check.
            val databaseId = target as G8.f_2
            val firestore: FirebaseFirestore? = o.b
            if (firestore != null) {
                val otherDatabaseId = firestore.b
                if (!otherDatabaseId.equals(databaseId)) {
                    throw context.u0(
                        "Document reference is for database " + otherDatabaseId.a + "/" + otherDatabaseId.b +
                            " but should be for database " + databaseId.a + "/" + databaseId.b
                    )
                }
            }
            val builder = n0_2.a0()
            val documentPath = o.a.a.c()
            // With a = p, b = d and a document path of c/x, the stored string is
            // projects/p/databases/d/documents/c/x.
            val reference = "projects/" + databaseId.a + "/databases/" + databaseId.b + "/documents/" + documentPath
            builder.j()
            n0_2.G(builder.b as n0_2, reference)
            result = builder.h() as n0_2
        }
        return result
    }

    /**
     * Converts o with an accumulator built from 2, the only value that permits the branch whose
     * messages name FieldValue.delete(), then reads the field paths and transforms collected
     * during the walk.
     */
    fun buildUpdate(o: Any, fieldMask: H8.f_2?): X8.e_2 {
        val accumulator = B7.n_2(2, 1)
        val data = toDocument(o, accumulator.q())
        val fieldPaths = accumulator.c as HashSet<G8.k>
        val transforms = accumulator.d as ArrayList<H8.g_2>
        if (fieldMask != null) {
            val maskPaths = fieldMask.a as Set<G8.k>
            // Every mask path must satisfy i() against some recorded field path or transform path,
            // otherwise the call throws; a mask naming a when the data only holds b is one such
            // case.
            maskLoop@ for (maskPath in maskPaths) {
                for (fieldPath in fieldPaths) {
                    if (maskPath.i(fieldPath)) {
                        continue@maskLoop
                    }
                }
                for (transform in transforms) {
                    if (maskPath.i(transform.a)) {
                        continue@maskLoop
                    }
                }
                throw IllegalArgumentException("Field '" + maskPath.c()
                    + "' is specified in your field mask but not in your input data.")
            }
            // Only transforms whose path passes i() against some mask path are kept, in their
            // original order; data itself is passed on unchanged.
            val slicedTransforms = ArrayList<H8.g_2>()
            for (transform in transforms) {
                val transformPath = transform.a
                for (maskPath in maskPaths) {
                    if (maskPath.i(transformPath)) {
                        slicedTransforms.add(transform)
                        break
                    }
                }
            }
            return X8.e_2(data, fieldMask, Collections.unmodifiableList(slicedTransforms), 4)
        }
        // Without a mask, the mask becomes every field path recorded during conversion.
        return X8.e_2(data, H8.f_2(fieldPaths), Collections.unmodifiableList(transforms), 4)
    }

    /**
     * z picks 5, which allows lists inside lists, or 4; neither is 2, so values from the
     * FieldValue.delete() branch throw, and the second check is on the transform list being empty.
     */
    fun parseData(o: Any?, z: Boolean): n0_2? {
        val accumulator = B7.n_2(if (z) 5 else 4, 1)
        val value = toValue(o, accumulator.q())
        F7.k.S(value != null, "Parsed data should not be null.")
        F7.k.S((accumulator.d as ArrayList<*>).isEmpty(), "Field transforms should have been disallowed.")
        return value
    }

    /**
     * Acts only when T9.a_2.d(cacheName, key) is true. The metadata is deleted only after the
     * entry file is deleted, so a failed entry deletion leaves both in place.
     */
    fun deleteCacheEntry(cacheName: String, key: String) {
        if (T9.a_2.d(cacheName, key)) {
            val entryPath = T9.a_2.e(cacheName, key)
            var file: File? = null
            if (entryPath != null) {
                val candidate = File(entryPath)
                if (candidate.exists()) {
                    file = candidate
                }
            }
            if (file == null) {
                x_2.G("Services", "CacheFileManager", "Cannot delete cache file. No file to delete.")
            } else if (!file.deleteRecursively()) {
                x_2.G("Services", "CacheFileManager", "Failed to delete cache file for cache name [%s], key: [%s]",
                    cacheName, key)
            } else {
                val metadataPath = T9.a_2.f(cacheName, key)
                if (metadataPath != null && !File(metadataPath).deleteRecursively()) {
                    x_2.G("Services", "CacheFileManager",
                        "Failed to delete cache metadata file for cache name [%s], key: [%s]", cacheName, key)
                }
            }
        }
    }

    /**
     * Creates the bucket directory aepsdkcache/<cacheName> under the app cache directory when
     * needed. It returns false if that directory is missing or not writable, or if the bucket
     * cannot be made. It returns true only after both the entry stream and its metadata are
     * written.
     */
    fun saveCacheEntry(cacheName: String, key: String, entry: X8.e_2): Boolean {
        var saved = false
        var cacheDirectory: File? = null
        if (!q7.b_2.M(cacheName)) {
            val appCacheDirectory = (o_2.a.b as N8.e_2).g()
            if (appCacheDirectory != null && appCacheDirectory.isDirectory && appCacheDirectory.canWrite()) {
                val bucket = File(appCacheDirectory, "aepsdkcache" + File.separator + cacheName)
                if (!bucket.exists() && !bucket.mkdirs()) {
                    x_2.G("Services", "CacheFileManager", "Cannot create cache bucket.")
                } else {
                    cacheDirectory = bucket
                }
            } else {
                x_2.G("Services", "CacheFileManager", "App cache directory is not writable.")
            }
        }
        if (cacheDirectory == null) {
            x_2.G("Services", "FileCacheService",
                "Could not set value for key: [%s] in cache: [%s].Cache creation failed.", key, cacheName)
            return false
        }
        // When T9.a_2.d is false nothing is written and false is returned.
        if (T9.a_2.d(cacheName, key)) {
            val entryPath = T9.a_2.e(cacheName, key)
            if (entryPath == null) {
                x_2.G("Services", "CacheFileManager", "Entry location for cache name: [%s], cache key [%s] is null.",
                    cacheName, key)
            } else if (!y4.f_2.o(File(entryPath), entry.b as InputStream)) {
                x_2.G("Services", "CacheFileManager", "Failed to save cache file for cache name: [%s], cache key [%s].",
                    cacheName, key)
            } else {
                val metadataPath = T9.a_2.f(cacheName, key)
                val metadataSaved: Boolean
                if (!q7.b_2.M(metadataPath)) {
                    val metadata = HashMap<String, Any?>()
                    metadata["pathToFile"] = entryPath
                    val extraMetadata = entry.d as HashMap<String, Any?>?
                    if (extraMetadata != null) {
                        // Extra metadata is merged after pathToFile, so an extra entry with that
                        // key replaces it.
                        metadata.putAll(extraMetadata)
                    }
                    metadataSaved = try {
                        val json = JSONObject(metadata as Map<*, *>)
                        val stream = ByteArrayInputStream(json.toString().toByteArray(StandardCharsets.UTF_8))
                        y4.f_2.o(File(metadataPath!!), stream)
                    } catch (e: Exception) {
                        x_2.G("Services", "CacheFileManager", "Cannot create cache metadata %s", e)
                        false
                    }
                } else {
                    metadataSaved = false
                }
                if (!metadataSaved) {
                    x_2.G("Services", "CacheFileManager",
                        "Failed to save metadata forcache name: [%s], cache key [%s].", cacheName, key)
                    // The entry file is removed when the metadata cannot be saved, because
                    // getCacheFile treats an entry without metadata as invalid and deletes it
                    // anyway.
                    File(entryPath).deleteRecursively()
                } else {
                    saved = true
                }
            }
        }
        return saved
    }
}
