/*
 * Packs many unrelated adapters into one class: each constructor fixes kind and stores, in value,
 * the object that later calls work on. Every interface method casts value to the type it needs, so
 * a method works only on an instance built by the matching constructor, and any other call fails
 * with ClassCastException. Only then and toString read kind; the other methods rely on the type of
 * value alone. The animation methods delegate to fling, spring or arc data built at construction,
 * while the config, menu, content and barcode methods forward to the wrapped platform or library
 * object.
 */
package app.wrap

import android.content.ClipData
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.n_2

import app.io.BarcodeSource
import app.io.Containers
import app.io.SpecRegistry
import app.io.ValueSink
import app.io.ValueSlot
import app.io.ValueSlots
import app.io.ValueSource

import com.google.android.gms.common.internal.Q_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzvj
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.internal.GenericIdpActivity

import compat.ObjectWrapper
import configcache.ParameterHandler
import configs.ConfigClient
import consent.ConsentManager
import events.EventBridge
import flow.Flows
import gestures.FlingAnimations
import gestures.FlingHandler
import gestures.FlingOutcome
import gestures.FlingStep
import mapping.FlowMapper
import menuhost.ProviderEntry
import menus.MenuCallback
import menus.MenuModel
import messaging.MessageListener
import metrics.Counter
import motion.Arc
import motion.DecaySpec
import motion.FloatDecaySpec
import motion.FloatSpec
import motion.MotionVector
import motion.SpecList
import motion.Specs
import motion.SpringFloatSpec
import motion.VectorSpec
import platform.ContextProvider
import prefs.settingsStore
import recaptcha.RecaptchaCall
import scrolling.ScrollingScope
import settings.HostSettings
import specs.SpecHolder
import springs.VectorizedSpring
import streams.StreamSource
import tokens.TokenResult
import units.ScreenDensity
import viewcompat.ContentInfoSource
import viewcompat.ViewWrapper

import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONException

/**
 * Shared adapter whose behaviour is chosen by [kind]; [value] holds the wrapped object.
 */
class WrapperAdapter : FloatDecaySpec, VectorSpec, SpecList, Continuation<Any?, Any?>, MessageListener,
    StreamSource, MenuCallback, n_2, FlingHandler, Counter, BarcodeSource, ValueSink, ValueSource,
    ContentInfoSource {

    /**
     * Set once per constructor and read only by then and toString to choose a branch.
     */
    val kind: Int
    /**
     * Mutable because next clears it after handing out a stream; every cast in this class reads
     * it.
     */
    var value: Any? = null

    /**
     * Leaves value null; of the methods here, only next accepts that, and it returns null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General form for kinds whose object the caller supplies, such as the Uri or RecaptchaCall
     * that then reads.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(usercentrics: ConsentManager) {
        this.kind = 28
        this.value = usercentrics
    }

    /**
     * Kind 0 builds a fling calculator from the shared friction and the given density; decayValue,
     * decayVelocity, decayDurationNanos and decayTarget all read it.
     */
    constructor(density: ScreenDensity) {
        this.kind = 0
        this.value = FlingCalculator(FlingDefaults.friction, density)
    }

    /**
     * Kind 22 shares the SpecRegistry singleton that build reads; every other kind gets a fresh
     * counter starting at 0, which increment advances.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 22) {
            this.value = SpecRegistry.shared
        } else {
            this.value = AtomicLong()
        }
    }

    /**
     * Builds one row of arcs per time segment: n time points give n-1 segments, and segment i runs
     * from timePoints[i] to timePoints[i+1], with its start coordinates taken from points[i] and
     * its end coordinates from points[i+1]. Example: timePoints [0, 0.5, 1] give two segments, and
     * the second spans 0.5 to 1.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, points: Array<FloatArray>) {
        this.kind = 2
        val segmentCount = timePoints.size - 1
        val arcs = arrayOfNulls<Array<Arc?>>(segmentCount)
        // The last arc direction toggles for mode 3, so it is tracked apart from the current mode.
        var lastArcMode = 1
        var mode = 1
        for (segment in 0 until segmentCount) {
            val arcMode = arcModes[segment]
            // Mode 0 maps to arc mode 3. Modes 1 and 2 set both the mode and the remembered
            // direction, 4 and 5 pass through, and any other value keeps the previous segment's
            // mode.
            if (arcMode != 0) {
                if (arcMode == 1) {
                    lastArcMode = 1
                    mode = lastArcMode
                } else if (arcMode != 2) {
                    if (arcMode != 3) {
                        if (arcMode == 4) {
                            mode = 4
                        } else if (arcMode == 5) {
                            mode = 5
                        }
                    } else {
                        // Example: modes [3, 3, 3] give directions 2, 1, 2, because each 3 flips
                        // the remembered direction, which starts at 1.
                        lastArcMode = if (lastArcMode != 1) 1 else 2
                        mode = lastArcMode
                    }
                } else {
                    lastArcMode = 2
                    mode = lastArcMode
                }
            } else {
                mode = 3
            }
            val segmentPoints = points[segment]
            // One arc per x,y pair, so 4 coordinates give 2 arcs.
            val arcCount = segmentPoints.size / 2 + segmentPoints.size % 2
            val row = arrayOfNulls<Arc>(arcCount)
            for (index in 0 until arcCount) {
                val offset = index * 2
                // Start and end coordinates share the same offset, so each arc pairs the matching
                // positions in segment and segment+1.
                row[index] = Arc(mode, timePoints[segment], timePoints[segment + 1], points[segment][offset], points[segment][offset + 1], points[segment + 1][offset], points[segment + 1][offset + 1])
            }
            arcs[segment] = row
        }
        this.value = arcs
    }

    /**
     * Kind 27 picks the wrapper by platform: API 30 and above get a ViewWrapper with its view
     * field set explicitly, and older releases get an ObjectWrapper.
     */
    constructor(view: View) {
        this.kind = 27
        if (Build.VERSION.SDK_INT >= 30) {
            val wrapper = ViewWrapper(view, 23)
            wrapper.view = view
            this.value = wrapper
        } else {
            this.value = ObjectWrapper(view, 23)
        }
    }

    /**
     * Kind 26 wraps a platform ContentInfo; source, clip, flags, wrapped and toString read it.
     */
    constructor(contentInfo: ContentInfo) {
        this.kind = 26
        this.value = contentInfo
    }

    /**
     * Kind 4: with a visibility threshold, the spring is vectorized directly; without one, it
     * nests a kind 3 adapter whose float spring uses threshold 0.01. Either way the spec sits in a
     * SpecHolder, and durationNanos, valueFromNanos, velocityFromNanos and endVelocity delegate to
     * that holder.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: MotionVector?) {
        this.kind = 4
        val spec: VectorSpec = if (visibilityThreshold != null) VectorizedSpring(dampingRatio, stiffness, visibilityThreshold) else WrapperAdapter(dampingRatio, stiffness)
        this.value = SpecHolder(spec)
    }

    /**
     * Kind 3 holds a single float spring with a fixed visibility threshold of 0.01.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        this.kind = 3
        this.value = SpringFloatSpec(dampingRatio, stiffness, 0.01f)
    }

    override fun source(): Int {
        return (this.value as ContentInfo).source
    }

    override fun put(item: Any?) {
        ValueSlots.write(this.value as ValueSlot, item)
    }

    /**
     * Needs a kind 22 instance; each call returns a new holder with three freshly created
     * containers that share the registry.
     */
    fun build(): SpecHolder {
        val registry = this.value as SpecRegistry
        val holder = SpecHolder()
        holder.first = Containers.create()
        holder.second = Containers.create()
        holder.third = Containers.create()
        holder.registry = registry
        return holder
    }

    /**
     * Looks in the activated config first and notifies listeners only when it supplies the key.
     * Otherwise it falls back to the defaults and logs the key as missing when neither has it. A
     * JSONException from either lookup counts as absent, and because the missing fallback is 0, a
     * stored 0 and a missing key both come back as null.
     */
    fun getLong(key: String): Long? {
        val handler = ((this.value as ObjectWrapper).target as ConfigClient).handler
        val activated = handler.activatedCache
        val activatedContainer = activated.getContainer()
        val activatedValue: Long? = if (activatedContainer != null) {
            try {
                activatedContainer.configs.getLong(key)
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        val longValue: Long
        if (activatedValue != null) {
            handler.notifyListeners(key, activated.getContainer())
            longValue = activatedValue
        } else {
            val defaultsContainer = handler.defaultsCache.getContainer()
            val defaultValue: Long? = if (defaultsContainer != null) {
                try {
                    defaultsContainer.configs.getLong(key)
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            if (defaultValue != null) {
                longValue = defaultValue
            } else {
                ParameterHandler.logMissing(key, "Long")
                longValue = 0L
            }
        }
        return if (longValue != 0L) longValue else null
    }

    /**
     * Uses the same lookup order as getLong, but the missing fallback is the empty string, so a
     * missing key and a stored empty string both return null.
     */
    fun getString(key: String): String? {
        val handler = ((this.value as ObjectWrapper).target as ConfigClient).handler
        val activated = handler.activatedCache
        var result = ParameterHandler.readString(activated, key)
        if (result != null) {
            handler.notifyListeners(key, activated.getContainer())
        } else {
            result = ParameterHandler.readString(handler.defaultsCache, key)
            if (result == null) {
                ParameterHandler.logMissing(key, "String")
                result = ""
            }
        }
        return if (result == "") null else result
    }

    /**
     * Needs value to be HostSettings whose provider is a ContextProvider; suspends until the
     * settings store yields its first mapped value.
     */
    suspend fun getHostAddress(): String {
        val context: Context = ((this.value as HostSettings).contextProvider as ContextProvider).context
        val data = context.settingsStore.data
        val host = Flows.firstValue(FlowMapper(data, 4)) as String?
        // Falls back to the emulator's host loopback address.
        return host ?: "10.0.2.2"
    }

    override fun isInfinite(): Boolean {
        return false
    }

    override fun absVelocityThreshold(): Float {
        return 0.0f
    }

    override fun durationNanos(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): Long {
        return (this.value as SpecHolder).durationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * Atomic, so concurrent callers never lose a count.
     */
    override fun increment() {
        (this.value as AtomicLong).getAndAdd(1L)
    }

    override fun clip(): ClipData {
        return (this.value as ContentInfo).clip
    }

    /**
     * Forwards to the menu view's callback when one is set; with none set, the call does nothing.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val callback = (this.value as ActionMenuView).i
        callback?.onMenuModeChange(menu)
    }

    override fun valueFromNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        return (this.value as SpecHolder).valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * The index is ignored: the same spring spec serves every dimension.
     */
    override fun get(index: Int): FloatSpec {
        return this.value as SpringFloatSpec
    }

    override fun format(): Int {
        return (this.value as zzvj).zza()
    }

    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            // Kind 6 rewrites the stored Uri. On success the fragment becomes fac= plus the token,
            // and the token is used even when the result carries an error, which is only logged.
            // On failure the Uri is rebuilt without a fragment.
            6 -> {
                GenericIdpActivity.t0
                val builder = (this.value as Uri).buildUpon()
                if (task.isSuccessful) {
                    val result = task.result as TokenResult
                    val error: FirebaseException? = result.error
                    if (error != null) {
                        Log.w("GenericIdpActivity", "Error getting App Check token; using placeholder token instead. Error: " + error)
                    }
                    builder.fragment("fac=" + result.token)
                } else {
                    Log.e("GenericIdpActivity", "Unexpected error getting App Check token: " + task.exception!!.message)
                }
                return builder.build()
            }
            else -> {
                // Every other kind treats value as a RecaptchaCall and always proceeds: a failed
                // task passes the NO_RECAPTCHA token onward instead of propagating the error.
                val successful = task.isSuccessful
                val call = this.value as RecaptchaCall
                val next: Task<*>
                if (!successful) {
                    val exception = task.exception
                    Q_2.j(exception)
                    Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception!!.message + "\n\n Failing open with a fake token.")
                    next = call.proceed("NO_RECAPTCHA")
                } else {
                    next = call.proceed(task.result as String?)
                }
                return next
            }
        }
    }

    override fun velocityFromNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        return (this.value as SpecHolder).velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Returns the smallest rect that contains every corner point, or null when no points are
     * available. Example: corners (2,5), (8,1) and (4,9) give left 2, top 1, right 8, bottom 9.
     */
    override fun boundingBox(): Rect? {
        val points = (this.value as zzvj).zzo()
        if (points != null) {
            var left = Int.MAX_VALUE
            var right = Int.MIN_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            for (point in points) {
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
            }
            return Rect(left, top, right, bottom)
        }
        return null
    }

    override fun rawValue(): String? {
        return (this.value as zzvj).zzm()
    }

    override fun valueType(): Int {
        return (this.value as zzvj).zzb()
    }

    /**
     * Converts play time to milliseconds and divides it by the fling duration to get progress,
     * using 1 when the duration is not positive. It scales the spline's velocity coefficient by
     * distance per millisecond, multiplies by 1000 to get units per second, and takes the sign of
     * the fling's initial velocity. Example: 200,000,000 ns against a 400 ms duration gives
     * progress 0.5.
     */
    override fun decayVelocity(velocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (this.value as FlingCalculator).flingInfo(velocity)
        val duration = info.duration
        val coefficients = FlingSpline.coefficients(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
        return Math.signum(info.initialVelocity) * coefficients.velocityCoefficient * info.distance / duration * 1000.0f
    }

    /**
     * Uses the same progress as decayVelocity and adds the signed fling distance, scaled by the
     * spline's distance coefficient, to the start value. Example: distance 300 and coefficient 0.5
     * with positive velocity give initialValue + 150.
     */
    override fun decayValue(initialValue: Float, velocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (this.value as FlingCalculator).flingInfo(velocity)
        val duration = info.duration
        val progress = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        return Math.signum(info.initialVelocity) * info.distance * FlingSpline.coefficients(progress).distanceCoefficient + initialValue
    }

    /**
     * exp(deceleration / (rate - 1)) is in seconds; multiplying by 1000 and truncating gives whole
     * milliseconds, and multiplying by 1,000,000 gives nanoseconds. Example: 0.25 s becomes 250
     * ms, then 250,000,000 ns.
     */
    override fun decayDurationNanos(velocity: Float): Long {
        return (Math.exp((this.value as FlingCalculator).deceleration(velocity) / (FlingConstants.decelerationRate - 1.0)) * 1000.0).toLong() * 1000000L
    }

    override fun take(): Any? {
        return ValueSlots.read(this.value as ValueSlot)
    }

    override fun cornerPoints(): Array<Point>? {
        return (this.value as zzvj).zzo()
    }

    override fun toString(): String {
        when (this.kind) {
            26 -> return "ContentInfoCompat{" + (this.value as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    /**
     * Predicts the resting position: the distance is exp(rate / (rate - 1) * deceleration) times
     * friction times the physical coefficient, signed by velocity and added to the start, so a
     * zero velocity returns initialValue.
     */
    override fun decayTarget(initialValue: Float, velocity: Float): Float {
        val calculator = this.value as FlingCalculator
        val deceleration = calculator.deceleration(velocity)
        val rate = FlingConstants.decelerationRate
        val coefficient = calculator.friction * calculator.physicalCoefficient
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
        return Math.signum(velocity) * distance + initialValue
    }

    /**
     * Handles only message id 2, passing its events string to the event bridge; that string is
     * null when the key is absent. Other ids are ignored.
     */
    override fun onMessage(id: Int, extras: Bundle) {
        if (id == 2) {
            val events = extras.getString("events")
            (this.value as EventBridge).onEvents(events)
        }
    }

    override fun flags(): Int {
        return (this.value as ContentInfo).flags
    }

    override fun endVelocity(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        return (this.value as SpecHolder).endVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun wrapped(): ContentInfo {
        return this.value as ContentInfo
    }

    /**
     * One-shot: the first call returns the stored stream and clears value, so later calls return
     * null.
     */
    override fun next(): InputStream? {
        val inputStream = this.value as InputStream?
        this.value = null
        return inputStream
    }

    /**
     * Expects value to be the menu view and its listener to be a WrapperAdapter around a Toolbar.
     * Providers are asked in list order, and the first one that handles the item ends the loop
     * with true. With no listener, or with no provider taking the item, the result is false. The
     * copy-on-write list lets providers change during the loop without error.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (this.value as ActionMenuView).f0
        if (listener != null) {
            val iterator = (((listener as WrapperAdapter).value as Toolbar).A0.c as CopyOnWriteArrayList<*>).iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as ProviderEntry).provider.onItemSelected()) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Requires value to be a DecaySpec. Passes a spec built by Specs.springOf from 0 and endValue
     * alongside it, and forwards onStep untouched.
     */
    override suspend fun performFling(scope: ScrollingScope, initialVelocity: Float, endValue: Float, onStep: FlingStep): FlingOutcome {
        return FlingAnimations.animateFling(scope, initialVelocity, Specs.springOf(0.0f, endValue, 28), this.value as DecaySpec, onStep)
    }
}
