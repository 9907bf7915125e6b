/*
 * Wraps one object, held in target, behind many interfaces, and each method casts target to the
 * type it needs before acting. The object paths include Android camera2 setup, a binder call that
 * fills a task source, event dispatch to listeners, and a multi-value map kept in flat key and
 * value arrays. Others turn a performance trace into a protocol message, build Firestore geohash
 * range queries, and run shopping list reads and updates. The kind number only changes toString
 * output. A method works only on an instance whose target has the type that method casts to, so
 * which constructor was used decides which methods are usable.
 */
package app.adapter2

import A9.E_2
import C.Y_2
import U.C_2
import U.G_2
import U.J_2
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.widget.TextView
import app.cache.EntryCache
import app.localstore.LocalStore
import app.markets.MarketRepository
import app.nearby.NearbyFilterFlow
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem
import app.shoppinglist.ShoppingListProductSuggestionCategory
import app.suggestions.SuggestionRepository
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.perf.metrics.Trace
import java.io.Serializable
import java.time.LocalDateTime
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import ni.H_2
import ni.Q_2
import qi.N_2
import camera.control.d0_2

/**
 * Any method called on an instance whose target has a different runtime type fails its cast with
 * ClassCastException. Kind 23 is the only value read back, in toString, to add the fragment.
 */
open class ResultAdapter(
    @kotlin.jvm.JvmField val target: Any?,
    @kotlin.jvm.JvmField val kind: Int
) : d0_2, RemoteCall<u6.h, Any?>, P4.b_2, ph.c_2, x5.h, Y_2 {

    companion object {
        // Falls back to the default dynamic ranges when no profiles are reported
        @JvmStatic
        fun fromCharacteristics(m: u.m_2): ResultAdapter {
            val sdkInt = Build.VERSION.SDK_INT
            var ranges: ResultAdapter? = null
            // The profiles key is queried only on API 33 and above; below that, or when the key
            // reports null, the result is the shared v.d_2.a value and not a new adapter.
            if (sdkInt >= 33) {
                val idv = m.a(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (idv != null) {
                    D.e_2.B(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= 33
                    )
                    // Kind 12 marks an adapter whose target is the converted profile set.
                    ranges = ResultAdapter(v.c_2(idv), 12)
                }
            }
            return ranges ?: v.d_2.a
        }
    }

    constructor(owner: u6.g_2, request: u6.a_2) : this(request, 10)

    /**
     * Kinds 20, 21 and 22 each fetch an instance of a different class through w.k.a.f; 24 uses
     * J_2.b(); any other kind falls back to Qb.a_2(19) on API 28 and above, or Qb.b_2() below it.
     */
    constructor(kind: Int) : this(
        when (kind) {
            20 -> w.k.a.f(w.C_2::class.java) as w.C_2
            21 -> w.k.a.f(w.o_2::class.java) as w.o_2
            22 -> w.k.a.f(w.m_2::class.java) as w.m_2
            24 -> J_2.b()
            else -> if (Build.VERSION.SDK_INT >= 28) Qb.a_2(19) else Qb.b_2()
        },
        kind
    )

    /**
     * On API 28 and above the handler is not passed on (null is given), while older levels wrap
     * the handler through u.k.
     */
    constructor(session: CameraCaptureSession, handler: Handler) : this(
        if (Build.VERSION.SDK_INT >= 28) u.j_2(session, null) else k4.a_2(session, u.k(handler)),
        8
    )

    /**
     * requireNonNull guards only the API 28 branch; the older branch passes the device and the
     * wrapped handler to u.p_2 as they are.
     */
    constructor(device: CameraDevice, handler: Handler) : this(
        if (Build.VERSION.SDK_INT >= 28) u.q_2(Objects.requireNonNull(device), null) else u.p_2(device, u.r_2(handler)),
        9
    )

    constructor(view: TextView) : this(
        run {
            D.e_2.z(view, "textView cannot be null")
            z2.f_2(view)
        },
        28
    )

    /**
     * Receives capture results but ignores them, so this adapter gives no per-frame callback.
     */
    override fun a(result: TotalCaptureResult) {
        // intentionally empty
    }

    @Throws(RemoteException::class)
    override fun accept(client: u6.h, source: TaskCompletionSource<Any?>) {
        // The callback holds the task source, so the result of the remote call settles that task
        // rather than a return value.
        val callback = u6.f_2(0, source)
        val service: zaa = client.service as u6.e_2
        val parcel = service.zaa()
        // The callback is written before the request; a Parcel is read back in the order it was
        // written, so this order is part of the call's format. Transaction code 1 is then sent.
        zac.zad(parcel, callback)
        zac.zac(parcel, target as u6.a_2)
        service.zac(1, parcel)
    }

    override fun apply_2(t: Any?): Any? {
        // The single input is wrapped in a one-element array before it reaches the function in c,
        // and a null result is rejected with the given message.
        val result = ((target as wh.h).c as ph.c_2).apply_2(arrayOf<Any?>(t))
        rh.a_2.a(result, "The zipper returned a null value")
        return result
    }

    override fun b(): Float {
        // A missing value or one below 1.0 is reported as 1.0, so a reported 0.5 gives 1.0 and 4.0
        // is returned as is.
        val maxZoom = (target as u.m_2).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        if (maxZoom < 1.0f) {
            return 1.0f
        }
        return maxZoom
    }

    override fun k(): C.z_2 = target as C.z_2

    override fun l(f: A.F_2) {
        // intentionally empty
    }

    override fun n(): Float = 1.0f

    override fun q(event: Any?): Boolean {
        val cVar = event as e4.c_2
        val bVar = target as v4.i_2
        val mask = bVar.f
        // A null mask means no event matches, and then no listener is called and e is not updated.
        val match = mask != null && mask.g(cVar)
        if (match) {
            var exceptionThrown: Boolean
            for (listenerHolder in bVar.h) {
                // When the event's g is set, only holders registered with both the wildcard type
                // string and the wildcard source string are notified; otherwise a holder matches
                // on type and source compared without case, or on that same wildcard pair.
                if (cVar.g != null) {
                    exceptionThrown =
                        listenerHolder.a == "com.adobe.eventType._wildcard_" &&
                        listenerHolder.b == "com.adobe.eventSource._wildcard_"
                } else {
                    exceptionThrown =
                        (listenerHolder.a.equals(cVar.d_3, ignoreCase = true) &&
                            listenerHolder.b.equals(cVar.c, ignoreCase = true)) ||
                        (listenerHolder.a == "com.adobe.eventType._wildcard_" &&
                            listenerHolder.b == "com.adobe.eventSource._wildcard_")
                }

                if (exceptionThrown) {
                    // An exception from one listener is logged and does not stop delivery to the
                    // listeners after it.
                    try {
                        listenerHolder.c.l(cVar)
                    } catch (e: Exception) {
                        N9.x_2.G(
                            "MobileCore",
                            "ExtensionListenerContainer",
                            "Exception thrown for EventId ${cVar.b}. $e"
                        )
                    }
                }
            }
            // e is set to the matched event only after every listener has been tried.
            bVar.e = cVar
        }
        return match
    }

    override fun r() {
        // intentionally empty
    }

    /**
     * Only kind 23 casts target, so toString on other kinds cannot fail on the cast.
     */
    override fun toString(): String = when (kind) {
        23 -> super.toString() + "{fragment=" + (target as x5.i_2) + "}"
        else -> super.toString()
    }

    suspend fun findItem(name: String): Any? {
        // Categories and their items are searched in order, and the first item whose name equals
        // the argument exactly (case-sensitive) is returned; null means nothing matched.
        val suggestions = qi.Y_2.n((target as SuggestionRepository).suggestions) as Iterable<ShoppingListProductSuggestionCategory>
        for (category in suggestions) {
            for (suggestionItem in category.items) {
                if (suggestionItem.name == name) return suggestionItem
            }
        }
        return null
    }

    suspend fun invalidateEntry(name: String) {
        val bVar = target as EntryCache
        // The removal is passed as a block to H_2.N with Q_2.b, not run inline; clearAll below
        // does the same for the store.
        H_2.N(Q_2.b) {
            bVar.remove(name)
        }
    }

    suspend fun clearAll() {
        val store = target as LocalStore
        H_2.N(Q_2.b) {
            store.clear()
        }
    }

    fun removeValue(key: Any?, value: Any?): Boolean {
        val map = target as C_2
        // A key with no stored value returns false without changing the map.
        val current = map.e(key) ?: return false
        if (current is G_2) {
            val removed = current.j(value)
            // The key itself is dropped only when j reports a removal and g then returns true, so
            // the key stays while g returns false.
            if (removed && current.g()) {
                map.g(key)
            }
            return removed
        } else if (current == value) {
            map.g(key)
            return true
        }
        return false
    }

    fun putValue(key: Any?, value: Any?) {
        val map = target as C_2
        val index = map.d(key)
        // A negative index from d means the key has no slot yet, and the slot to use is its
        // bitwise complement; for example, -4 gives slot 3.
        val exists = index < 0
        val existing: Any? = if (exists) null else map.c[index]
        var newValue: Any? = value
        if (existing != null) {
            if (existing is G_2) {
                existing.a(value)
                newValue = existing
            } else if (existing != value) {
                val list = G_2()
                list.a(existing)
                list.a(value)
                newValue = list
            } else {
                newValue = existing
            }
        }
        if (exists) {
            val slot = index.inv()
            map.b[slot] = key
            map.c[slot] = newValue
        } else {
            map.c[index] = newValue
        }
    }

    // Walks the metadata groups and drops every full slot whose scope set becomes empty or equals the value
    fun removeEntries(value: Any?) {
        val map = target as C_2
        var i = 0
        val length = map.a.size - 2
        // With fewer than two metadata words there is nothing to scan.
        if (length < 0) return
        while (true) {
            var matchEncoded = map.a[i]
            if (((matchEncoded.inv() shl 7) and matchEncoded and -9187201950435737472L) != -9187201950435737472L) {
                // This gives 8 for every group before the last and 7 for the last: when i equals
                // length, (i - length).inv() is -1, whose top bit shifted down is 1.
                val numMatches = 8 - ((i - length).inv() ushr 31)
                for (j in 0 until numMatches) {
                    val keyIndex = (i shl 3) + j
                    // Each step tests the low byte and then shifts by 8, so byte j of word i
                    // belongs to slot i*8+j. Only bytes below 128 are treated as occupied.
                    if ((matchEncoded and 255L) < 128L) {
                        val matched: Boolean
                        val content = map.c[keyIndex]
                        if (content is G_2) {
                            content.j(value)
                            matched = content.g()
                        } else {
                            // A single value is matched by identity (===), unlike removeValue,
                            // which compares with ==.
                            matched = content === value
                        }
                        if (matched) {
                            map.h(keyIndex)
                        }
                    }
                    matchEncoded = matchEncoded shr 8
                }
                if (numMatches != 8) {
                    return
                }
            }
            if (i == length) {
                return
            }
            i++
        }
    }

    fun toProto(): E_2 {
        val heap2 = E_2.W()
        val trace2 = target as Trace
        // The name, a start value taken from b0, and the duration b0.d(c0) fill the message first,
        // then one entry per counter with its current count.
        heap2.p(trace2.d_3)
        heap2.n(trace2.b0.a)
        heap2.o(trace2.b0.d(trace2.c0))
        for (counter in trace2.e.values) {
            heap2.m(counter.b.get(), counter.a)
        }
        val extraLocations = trace2.X
        if (!extraLocations.isEmpty()) {
            for (trace in extraLocations) {
                // Each child trace is converted by a new kind-6 adapter, so nested traces become
                // nested messages through recursion.
                heap2.l(ResultAdapter(trace, 6).toProto())
            }
        }
        val attributes = trace2.getAttributes()
        // j() is called before each direct write into heap2.b, here for the attribute map and
        // below for the session list.
        heap2.j()
        E_2.H(heap2.b as E_2).putAll(attributes)
        val sessions: List<Any?>
        // The session list is copied under its own lock, dropping null entries, so the conversion
        // below works on a snapshot that cannot change during the call.
        synchronized(trace2.i) {
            val filtered = ArrayList<Any?>()
            for (session in trace2.i) {
                if (session != null) filtered.add(session)
            }
            sessions = Collections.unmodifiableList(filtered)
        }
        val protoSessions = w9.a_2.d(sessions)
        // If w9.a_2.d returns null, the message gets no session list.
        if (protoSessions != null) {
            val sessionList = Arrays.asList(*protoSessions)
            heap2.j()
            E_2.J(heap2.b as E_2, sessionList)
        }
        return heap2.h() as E_2
    }

    fun buildGeoQueries(latitude: Double, longitude: Double, radius: Double): qi.h {
        val bVar = target as MarketRepository
        val center = G5.a_2(latitude, longitude)
        val queries = ArrayList<G5.b_2>()
        // Dividing the radius by 110574 turns it into a latitude span, so a 1000 radius gives
        // about 0.00904 degrees each way, bounded to the range -90 to 90.
        val boxDegrees = radius / 110574.0
        val centerLatitude = center.a
        val maxBoundary4 = Math.min(90.0, centerLatitude + boxDegrees)
        val maxBoundary5 = Math.max(-90.0, centerLatitude - boxDegrees)
        // The bit count is the smallest of a limit from the radius (capped at 110, doubled) and
        // the odd limits that Zi.l_2.r gives at the north and south edges, but never below 1.
        val maxBoundary = Math.max(
            1,
            Math.min(
                Math.floor(Math.min(Math.log(2.000393E07 / radius) / Math.log(2.0), 110.0)).toInt() * 2,
                Math.min(
                    Math.floor(Zi.l_2.r(radius, maxBoundary4)).toInt() * 2 - 1,
                    Math.floor(Zi.l_2.r(radius, maxBoundary5)).toInt() * 2 - 1
                )
            )
        )
        // Each geohash character holds five bits, rounded up: 12 bits gives ceil(2.4) = 3
        // characters.
        val precision = Math.ceil((maxBoundary / 5.0f).toDouble()).toInt()
        val northLatitude = Math.min(90.0, centerLatitude + boxDegrees)
        val southLatitude = Math.max(-90.0, centerLatitude - boxDegrees)
        // The longitude half-width is the larger of the values I5.a_2.a gives at the two edge
        // latitudes.
        val maxBoundary6 = Math.max(I5.a_2.a(radius, northLatitude), I5.a_2.a(radius, southLatitude))
        val result = HashSet<H5.b_2>()
        val centerLongitude = center.b
        val centerHash = H5.a_2(centerLatitude, centerLongitude, precision)
        val aMinus10 = centerLongitude - maxBoundary6
        val westHash = H5.a_2(centerLatitude, I5.a_2.b(aMinus10), precision)
        val aPlus10 = centerLongitude + maxBoundary6
        val eastHash = H5.a_2(centerLatitude, I5.a_2.b(aPlus10), precision)
        val northHash = H5.a_2(northLatitude, centerLongitude, precision)
        val northWestHash = H5.a_2(northLatitude, I5.a_2.b(aMinus10), precision)
        val northEastHash = H5.a_2(northLatitude, I5.a_2.b(aPlus10), precision)
        val southHash = H5.a_2(southLatitude, centerLongitude, precision)
        val southWestHash = H5.a_2(southLatitude, I5.a_2.b(aMinus10), precision)
        val southEastHash = H5.a_2(southLatitude, I5.a_2.b(aPlus10), precision)
        // Nine ranges are seeded, for the centre and the eight edge and corner points of the box,
        // all with the same bit count.
        result.add(H5.b_2.c(centerHash, maxBoundary))
        result.add(H5.b_2.c(eastHash, maxBoundary))
        result.add(H5.b_2.c(westHash, maxBoundary))
        result.add(H5.b_2.c(northHash, maxBoundary))
        result.add(H5.b_2.c(northEastHash, maxBoundary))
        result.add(H5.b_2.c(northWestHash, maxBoundary))
        result.add(H5.b_2.c(southHash, maxBoundary))
        result.add(H5.b_2.c(southEastHash, maxBoundary))
        result.add(H5.b_2.c(southWestHash, maxBoundary))

        // Joins overlapping geohash ranges until no pair can be merged
        while (true) {
            var firstMatch: H5.b_2? = null
            var secondMatch: H5.b_2? = null

            // break leaves only the inner loop, so the pair merged is the last qualifying pair the
            // outer loop reaches. That is enough, because the loop repeats until no pair
            // qualifies.
            for (geoQuery1 in result) {
                for (geoQuery2 in result) {
                    if (geoQuery1 !== geoQuery2 &&
                        (geoQuery1.a(geoQuery2) || geoQuery2.a(geoQuery1) || geoQuery1.b(geoQuery2) || geoQuery2.b(geoQuery1))
                    ) {
                        firstMatch = geoQuery1
                        secondMatch = geoQuery2
                        break
                    }
                }
            }
            if (firstMatch == null || secondMatch == null) {
                break
            }
            result.remove(firstMatch)
            result.remove(secondMatch)
            // When one range follows on from the other, the two are joined into a range running
            // from the earlier start to the later end. When one contains the other, the outer one
            // is kept. Each pass shrinks the set by one range, so the loop ends.
            if (secondMatch.a(firstMatch)) {
                firstMatch = H5.b_2(firstMatch.a, secondMatch.b)
            } else if (firstMatch.a(secondMatch)) {
                firstMatch = H5.b_2(secondMatch.a, firstMatch.b)
            } else if (firstMatch.b(secondMatch)) {
                firstMatch = secondMatch
            } else if (!secondMatch.b(firstMatch)) {
                throw IllegalArgumentException("Can't join these 2 queries: $firstMatch, $secondMatch")
            }
            result.add(firstMatch)
        }

        for (geoQuery in result) {
            queries.add(G5.b_2(geoQuery.a, geoQuery.b))
        }

        // Each merged range becomes one Firestore query on the markets collection, ordered by
        // geoLocation.geoHash and bounded by startAt and endAt at the range ends.
        val fsQueries = queries.map { bounds ->
            val ordered = (bVar.firestore as FirebaseFirestore).a("markets").e("geoLocation.geoHash")
            val startBound = ordered.b("startAt", arrayOf<Any?>(bounds.a))
            val core = ordered.a
            val firestore = ordered.b
            val startQuery = D8.z_2(core.e, core.f, core.d, core.a, core.g, core.h_2, startBound, core.j)
            val endBound = B8.B_2(startQuery, firestore).b("endAt", arrayOf<Any?>(bounds.b))
            val endQuery = D8.z_2(core.e, core.f, core.d, core.a, core.g, core.h_2, startBound, endBound)
            Q9.l_2.e0(B8.B_2(endQuery, firestore))
        }
        // The query flows are combined by N_2 and then wrapped in NearbyFilterFlow with the centre
        // and radius, so results are further handled with the original point and distance.
        val mergeResult = N_2(4, fsQueries.toList().toTypedArray(), bVar)
        val discarded = NearbyFilterFlow(mergeResult, center, radius)
        return qi.Y_2.q(discarded, Q_2.b)
    }

    suspend fun getVisibleItems(shoppingList: ShoppingList): Serializable {
        // A null list from the flow is treated as empty, so the result is then an empty list.
        val all = (qi.Y_2.p((target as OfferFlow).observeItems(shoppingList)) as List<*>?) ?: emptyList<Any?>()
        val visibleItems = ArrayList<Any?>()
        for (item in all) {
            val shoppingListItem = item as ShoppingListItem
            val visibility = shoppingListItem.visibility
            // An item is left out when its visibility window has already ended or when it is
            // marked hidden; items with no visibility are kept unless hidden.
            if (visibility != null && visibility.end.isBefore(LocalDateTime.now())) continue
            if (shoppingListItem.hidden) continue
            visibleItems.add(item)
        }
        return visibleItems as Serializable
    }

    suspend fun addToShoppingList(shoppingList: ShoppingList, item: ShoppingListItem): Enum<*> {
        // A missing amount counts as 0, and the total is capped at 99, so 98 becomes 99 and 99
        // stays 99.
        val total = ((item.amount?.value ?: 0.0f) + 1).coerceAtMost(99.0f)
        val updatedItem = item.copy()
        (target as ValueRange).updateValue(shoppingList, updatedItem, total, "AMOUNT", "x")
        // Only a resulting total of exactly 1 counts as a fresh addition; a start of 0 or no
        // amount gives AddedToShoppingList, and 3 becomes 4 with QuantityIncreased.
        return if (total == 1.0f) RewardTexts.AddedToShoppingList else RewardTexts.QuantityIncreased
    }
}
