/*
 * Implements one class that fills many unrelated callback and helper roles. The integer type picks
 * the role, and store holds the single object that role reads or changes. Nearly every method
 * casts store to the type its role expects, so an instance must be built with a matching store
 * before that role's methods are called; a mismatch fails with a ClassCastException. The roles
 * cover offer tracking data, a consent map with a compact string form, Firebase task
 * continuations, token refresh retries, canvas transforms, view dismissal and insets, image
 * loading and Compose callbacks. Only then, toString and the single-int constructor branch on
 * type.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.G1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.internal.oss_licenses.zzf
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.internal.zzbr

import java.lang.ref.WeakReference
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import w0.p_2

import app.accessibility.ViewCommand
import app.animation.FloatSpec
import app.animation.SpecProvider
import app.appcheck.TokenResult
import app.auth.AuthConfigSource
import app.cache.BitmapCache
import app.memory.CacheKey
import app.memory.CacheValue
import app.cache.WeakCache
import app.callbacks.RouteCallback
import app.clicks.ClickGuard
import app.common.Component
import app.compose.ComposerEmpty
import app.displaymodule.DisplayModule
import app.displaymodule.ModuleProvider
import app.drawing.DrawContext
import app.factory.CombinedProvider
import app.fiamdisplay.DisplayRequest
import app.fiammodel.DismissType
import app.fiamutil.FiamLogging
import app.fiamutil.TimerCallback
import app.framemetrics.FrameMetricsTracker
import app.geometry.PackedOffset
import app.geometry.PackedSize
import app.graphics.BitmapUtils
import app.inject.ValueProvider
import app.insets.InsetsListener
import app.insets.InsetsSnapshot
import app.memory.ImageLoadResult
import app.memory.ImageLoader
import app.navigation.RouteNavigator
import app.offers.Category
import app.offers.Offer
import app.offertype.OfferType
import app.providers.CachingProvider
import app.refresh.TokenRefreshHolder
import app.routing.RouteAction
import app.sizes.SizePacking
import app.support.Resolver
import app.target.ImageTarget
import app.tasks.TaggedRunnable
import app.tokenrefresh.TokenRefresher
import app.tracking.ChannelType
import app.tracking.TrackingProduct
import app.windowmetrics.FrameMetricsListener

/**
 * Multi-purpose delegate: [type] selects the behaviour and [store] holds the object it works on.
 */
open class TaggedDelegate : zzv, OnCompleteListener<Any>, ImageTarget, TimerCallback, InsetsListener, SpecProvider,
    BitmapCache, ViewCommand, OnFailureListener, Continuation<Any, Any>, Component {

    /**
     * Holds factories that need no instance state: building a tracking product from an offer, and
     * parsing the consent string that toString produces for type 0.
     */
    companion object {
        @JvmStatic
        fun createOffer(offer: Offer, placement: ChannelType?, variant: String?): TrackingProduct {
            val pricing = offer.pricing
            val price = pricing.price
            val range = pricing.reduction
            val pct = if (range != null) range.discount * 100.0 else 0.0
            // Savings fall back to 0 when there is no reduction or no original price.
            val savings = range?.originalPrice?.let { it - pricing.price } ?: 0
            val offerType = when {
                offer.isPayback -> OfferType.Payback
                (range?.discount ?: 0.0) > 0.0 -> OfferType.Discount
                // Both label checks ignore case, so a label starting with "aktion" also counts as
                // Promotion.
                offer.label?.startsWith("Aktion", ignoreCase = true) == true -> OfferType.Promotion
                offer.label?.startsWith("%", ignoreCase = true) == true -> OfferType.Discount
                else -> OfferType.None
            }.value
            return TrackingProduct(offer.id, offer.title, placement, price, pct, savings, variant, offerType)
        }

        @JvmStatic
        fun fromConsentString(str: String): TaggedDelegate {
            val map = EnumMap<ConsentPurpose, ConsentStatus>(ConsentPurpose::class.java)
            val expected = ConsentPurpose.values().size
            // TaggedDelegate(0) goes through the single-int constructor, whose else branch gives a
            // fresh empty EnumMap.
            if (str.length < expected || str[0] != '1') return TaggedDelegate(0)
            var idx = 1
            for (p in ConsentPurpose.values()) {
                val c = str[idx++]
                // A character matching no ConsentStatus code is stored as UNSET, so unknown codes
                // are kept as an explicit entry rather than skipped.
                val status = ConsentStatus.values().firstOrNull { it.code == c } ?: ConsentStatus.UNSET
                map[p] = status
            }
            return TaggedDelegate(map)
        }
    }

    /**
     * Selects the role; fixed at construction and read only by then, toString and the single-int
     * constructor.
     */
    @JvmField
    val type: Int

    /**
     * The object the current role works on; its runtime type must match what that role's methods
     * cast it to.
     */
    @JvmField
    var store: Any? = null

    /**
     * Leaves store null; a caller must assign store before using any role that reads it.
     */
    constructor(type: Int, empty: Boolean) {
        this.type = type
    }

    constructor(store: Any?, type: Int) {
        this.type = type
        this.store = store
    }

    /**
     * Fixes type 13 for navigation; navigateIfResumed casts store back to RouteNavigator.
     */
    constructor(navController: RouteNavigator) {
        this.type = 13
        this.store = navController
    }

    /**
     * Picks a default store by type: 6 gets a FrameMetricsTracker, 16 a LinkedHashSet, 28 a
     * ConcurrentHashMap, and every other value, 0 included, an empty consent EnumMap.
     */
    constructor(type: Int) {
        this.type = type
        this.store = when (type) {
            6 -> FrameMetricsTracker(5)
            16 -> LinkedHashSet<Any>()
            28 -> ConcurrentHashMap<Any, Any>()
            else -> EnumMap<ConsentPurpose, ConsentStatus>(ConsentPurpose::class.java)
        }
    }

    /**
     * Copies the entries into a fresh EnumMap, so later edits to the caller's map do not reach
     * this instance, and the reverse.
     */
    constructor(map: EnumMap<ConsentPurpose, ConsentStatus>) {
        this.type = 0
        val copy = EnumMap<ConsentPurpose, ConsentStatus>(ConsentPurpose::class.java)
        this.store = copy
        copy.putAll(map)
    }

    // Nothing is held here, so there is nothing to trim.
    override fun trimMemory(level: Int) {}

    // Nothing is cached strongly, so every lookup misses.
    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    /**
     * Slides the view fully off screen by its own width and hides it, but only if the behavior
     * allows swiping that view. The slide goes left (negative width) for direction 0 in RTL or
     * direction 1 in LTR, and right otherwise. Example: a 300 px wide view, direction 1, LTR moves
     * by -300.
     */
    override fun animateDismiss(child: View): Boolean {
        val behavior = this.store as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(child)) {
            val isRtl = child.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.swipeDirection
            child.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -child.width else child.width
            )
            child.alpha = 0f
            return true
        }
        return false
    }

    /**
     * Reports an AUTO dismissal only while a message is showing and callbacks exist. It then
     * clears both the message and the callbacks, so a second call dismisses again without
     * notifying anyone.
     */
    override fun dismissInAppMessage() {
        val request = this.store as DisplayRequest
        val display = request.display
        if (display.inAppMessage != null) {
            val callbacks = display.callbacks
            if (callbacks != null) {
                callbacks.messageDismissed(DismissType.AUTO)
            }
        }
        val current = request.display
        FiamLogging.logd("Dismissing fiam")
        current.dismissFiam(request.activity)
        current.inAppMessage = null
        current.callbacks = null
    }

    /**
     * Keeps insets only when the app bar fits system windows and stores null otherwise. Layout is
     * requested only when the stored value changes, so repeated identical insets cost nothing. The
     * bar draws only with a status bar foreground and a top inset above 0. The incoming insets are
     * returned unchanged, so children still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val appBar = this.store as AppBarLayout
        val newInsets = if (appBar.fitsSystemWindows) insets else null
        if (!Objects.equals(appBar.lastInsets, newInsets)) {
            appBar.lastInsets = newInsets
            appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        return insets
    }

    override fun onBitmapLoaded(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        // The bitmap's allocation size in bytes goes to the weak cache with the entry, so the
        // cache can account for its memory.
        val size = BitmapUtils.allocationByteCount(bitmap)
        (this.store as WeakCache).put(key, bitmap, extras, size)
    }

    /**
     * A null drawable still updates the loader state, with a null painter, so a failed or cleared
     * load replaces the previous result.
     */
    override fun onDrawableLoaded(drawable: Drawable?) {
        val loader = this.store as ImageLoader
        val painter = if (drawable != null) loader.toPainter(drawable) else null
        loader.updateState(ImageLoadResult(painter))
    }

    /**
     * Returns the same stored spec for every index.
     */
    override fun get(index: Int): FloatSpec = this.store as FloatSpec

    /**
     * Builds seven providers from one module and throws if no module is set. a and b are wrapped
     * by CachingProvider.of; c is not. d through g each combine a, b and c and differ only in the
     * trailing int. d is built from the local second, which is the same object stored in b.
     */
    fun createBindings(): G1_2 {
        val module = this.store as DisplayModule?
            ?: throw IllegalStateException(DisplayModule::class.java.canonicalName + " must be set")
        val bindings = G1_2()
        bindings.a = CachingProvider.of(ModuleProvider(module, 0))
        val second = CachingProvider.of(ModuleProvider(module, 2))
        bindings.b = second
        val third = ModuleProvider(module, 1)
        bindings.c = third
        bindings.d = CachingProvider.of(CombinedProvider(bindings.a as ValueProvider, second, third, 3))
        bindings.e = CachingProvider.of(
            CombinedProvider(bindings.a as ValueProvider, bindings.b as ValueProvider, bindings.c as ModuleProvider, 4)
        )
        bindings.f = CachingProvider.of(
            CombinedProvider(bindings.a as ValueProvider, bindings.b as ValueProvider, bindings.c as ModuleProvider, 1)
        )
        bindings.g = CachingProvider.of(
            CombinedProvider(bindings.a as ValueProvider, bindings.b as ValueProvider, bindings.c as ModuleProvider, 2)
        )
        return bindings
    }

    /**
     * Suspends until the configuration has loaded, then builds a sign-in client that requests an
     * ID token and the user ID.
     */
    suspend fun createAuthClient(context: Context): GoogleSignInClient {
        // The auth configuration is awaited before the client is built.
        (this.store as AuthConfigSource).loadConfig()
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestId()
            .build()
        return GoogleSignIn.getClient(context, options)
    }

    /**
     * Shrinks the drawing area by the four insets and shifts the origin to the left and top inset.
     * Example: a 100x80 size with left 10, top 5, right 20, bottom 15 becomes 70x60, translated by
     * (10, 5).
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = this.store as DrawContext
        val canvas = drawContext.canvas()
        val newSize = SizePacking.pack(
            PackedSize.width(drawContext.size()) - (right + left),
            PackedSize.height(drawContext.size()) - (bottom + top)
        )
        // The negated >= tests also reject NaN, not only negative sizes; the size is not changed
        // when this throws.
        if (!(PackedSize.width(newSize) >= 0.0f) || !(PackedSize.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawContext.resize(newSize)
        canvas.translate(left, top)
    }

    /**
     * Resolves the category to a label only when one is given; otherwise the variant passed on is
     * null.
     */
    fun createOfferWithCategory(offer: Offer, placement: ChannelType?, category: Category?): TrackingProduct {
        return createOffer(offer, placement, if (category != null) (this.store as Resolver).categoryLabel(category) else null)
    }

    /**
     * Removes the first weak reference that points at exactly this activity, then unregisters the
     * frame metrics listener from its window.
     */
    fun remove(activity: Activity) {
        val tracker = this.store as FrameMetricsTracker
        @Suppress("UNCHECKED_CAST")
        val activities = tracker.activities as ArrayList<WeakReference<Activity>>
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() === activity) {
                activities.remove(reference)
                // Breaking right after the list removal keeps the iterator from advancing over a
                // modified list, which would throw ConcurrentModificationException.
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(tracker.listener as FrameMetricsListener)
    }

    /**
     * Translating to the pivot, rotating, then translating back rotates about the pivot rather
     * than the origin. Example: pivot (50, 20) keeps the point (50, 20) fixed.
     */
    fun rotateAt(degrees: Float, pivot: Long) {
        val canvas = (this.store as DrawContext).canvas()
        canvas.translate(PackedOffset.x(pivot), PackedOffset.y(pivot))
        canvas.rotate(degrees)
        canvas.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot))
    }

    /**
     * Returns a click-guarded handler that builds a RouteAction for this route, reusing the value
     * from composer.M() unless a change is detected.
     */
    fun rememberRouteHandler(route: Any, composer: p_2, capturedState: Int): () -> Unit {
        composer.Y(425147324)
        composer.Y(-1825932091)
        // Uses the non-short-circuit or, so composer.h(this) is always evaluated. Traced on
        // capturedState: 4 gives (4 and 14) xor 6 = 2, so j is skipped, but (4 and 6) == 4 makes
        // state true. 0 gives 6 > 4, so the result of composer.j(route) decides. 2 gives 4, which
        // is not > 4, and 2 != 4, so the route part is false.
        val state = composer.h(this) or
            ((((capturedState and 0xe) xor 6) > 4 && composer.j(route)) || (capturedState and 6) == 4)
        var result = composer.M()
        if (state || result === ComposerEmpty.value) {
            result = RouteAction(15, this, route)
            composer.i0(result)
        }
        @Suppress("UNCHECKED_CAST")
        val handler = result as () -> Unit
        composer.t(false)
        val guarded = ClickGuard.guard(handler, composer)
        composer.t(false)
        return guarded
    }

    /**
     * Does nothing once the activity is destroyed or finishing, so no views are inflated into a
     * dead window.
     */
    override fun onComplete(task: Task<Any>) {
        val activity = this.store as OssLicensesActivity
        if (!activity.isDestroyed) {
            if (activity.isFinishing) {
                return
            }
            val packageName = activity.packageName
            // Loads license resources from the package the y0 task returned, or from the app's own
            // package if that task failed.
            activity.A0 = Resolver.licenseResources(
                activity,
                if (activity.y0.isSuccessful) activity.y0.result as String else packageName
            )
            val layoutInflater = activity.layoutInflater
            val layoutHolder = activity.A0
            val layoutResources = layoutHolder.resources as Resources
            // The layout and the view IDs are looked up by name in the resolved package's
            // resources, so they come from that package and not from the app's R class.
            activity.setContentView(
                layoutInflater.inflate(
                    layoutResources.getXml(
                        layoutResources.getIdentifier(
                            "libraries_social_licenses_license_activity", "layout", layoutHolder.packageName as String
                        )
                    ),
                    null,
                    false
                )
            )
            val scrollHolder = activity.A0
            activity.u0 = activity.findViewById<ScrollView>(
                (scrollHolder.resources as Resources)
                    .getIdentifier("license_activity_scrollview", "id", scrollHolder.packageName as String)
            )
            val textHolder = activity.A0
            activity.v0 = activity.findViewById<TextView>(
                (textHolder.resources as Resources)
                    .getIdentifier("license_activity_textview", "id", textHolder.packageName as String)
            )

            // The license text comes from the first source that yields one: the x0 result, then
            // zzf.zza when the text is still null or empty, then a string resource when it is
            // still null.
            if (activity.x0.isSuccessful) {
                activity.t0 = activity.x0.result as String
            }

            val text = activity.t0
            if (text == null || text.isEmpty()) {
                activity.t0 = zzf.zza(activity, activity.s0, 2131689475)
            }

            if (activity.t0 == null) {
                activity.t0 = activity.getString(2131755272)
            }

            activity.v0.text = activity.t0

            // The scroll view runnable is posted only when w0 is nonzero; otherwise setup ends
            // once the text is shown.
            if (activity.w0 == 0) {
                return
            }
            activity.u0.post(TaggedRunnable(this, 20))
        }
    }

    /**
     * Only network failures schedule a retry; every other exception is ignored here.
     */
    override fun onFailure(e: Exception) {
        if (e is FirebaseNetworkException) {
            val logger = TokenRefresher.LOGGER
            logger.verbose("Failure to refresh token; scheduling refresh after failure")
            val refresher = (this.store as TokenRefreshHolder).refresher as TokenRefresher
            val delay = refresher.retryDelaySeconds.toInt()
            // Doubles the delay from 30 up to 960 seconds; any other value restarts at 30.
            refresher.retryDelaySeconds =
                if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480) {
                    // A delay of 960 stays at 960, so the sequence caps there instead of
                    // restarting. Example: 480 becomes 960, and 960 remains 960.
                    if (delay != 960) 30L else 960L
                } else {
                    2L * refresher.retryDelaySeconds
                }
            val currentTimeMillis = System.currentTimeMillis()
            // The next refresh time is now plus the delay in milliseconds; with a 60 s delay it
            // lands 60000 ms after the current time.
            refresher.nextRefreshMillis = refresher.retryDelaySeconds * 1000L + currentTimeMillis
            logger.verbose("Scheduling refresh for " + refresher.nextRefreshMillis)
            refresher.handler.postDelayed(refresher.refreshTask, refresher.retryDelaySeconds * 1000L)
        }
    }

    /**
     * Navigates only when the lifecycle is at RESUMED, the highest state; calls made while the
     * owner is started, paused or stopped are dropped, not queued.
     */
    fun navigateIfResumed(lifecycleOwner: LifecycleOwner, route: Any?) {
        if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            (this.store as RouteNavigator).navigate(route)
        }
    }

    /**
     * Returns a click-guarded callback that wraps this instance; a new RouteCallback is built only
     * when composer.h(this) reports a change or the stored value is ComposerEmpty.value.
     */
    fun rememberCallback(composer: p_2): () -> Unit {
        composer.Y(-546682783)
        composer.Y(1626794019)
        val changed = composer.h(this)
        var result = composer.M()
        if (changed || result === ComposerEmpty.value) {
            result = RouteCallback(this, 0)
            composer.i0(result)
        }
        @Suppress("UNCHECKED_CAST")
        val callback = result as () -> Unit
        composer.t(false)
        val guarded = ClickGuard.guard(callback, composer)
        composer.t(false)
        return guarded
    }

    /**
     * Same pivot pattern as rotateAt: scaling about the pivot leaves that point fixed. Example:
     * scale 2 at (10, 10) maps (20, 10) to (30, 10).
     */
    fun scaleAt(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (this.store as DrawContext).canvas()
        canvas.translate(PackedOffset.x(pivot), PackedOffset.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot))
    }

    fun translate(left: Float, top: Float) {
        (this.store as DrawContext).canvas().translate(left, top)
    }

    /**
     * Returns a Uri for type 26, and a Task for any other type, since the continuation's result
     * type is Any.
     */
    override fun then(input: Task<Any>): Any {
        when (type) {
            26 -> {
                val builder = (this.store as Uri).buildUpon()
                if (input.isSuccessful) {
                    val tokenResult = input.result as TokenResult
                    val error = tokenResult.error
                    if (error != null) {
                        Log.w("RecaptchaActivity", "Error getting App Check token; using placeholder token instead. Error: $error")
                    }
                    // The token is appended even when an error is reported, because the result
                    // still carries a token. A failed task leaves the URI without a fragment.
                    builder.fragment("fac=${tokenResult.token}")
                } else {
                    Log.e("RecaptchaActivity", "Unexpected error getting App Check token: ${input.exception!!.message}")
                }
                return builder.build()
            }
            else -> {
                // On success, runs the stored recaptcha action on the client from the task result.
                if (input.isSuccessful) {
                    return (input.result as RecaptchaTasksClient).executeTask(this.store as RecaptchaAction)
                }
                val exception = Preconditions.checkNotNull(input.exception)
                // zzbr errors become a successful task so the caller continues; any other
                // exception is passed on as a failed task.
                return if (exception is zzbr) {
                    if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                        Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ${exception.message}")
                    }
                    Tasks.forResult("")
                } else {
                    Tasks.forException<String>(exception)
                }
            }
        }
    }

    /**
     * For type 0, writes '1' and then one status code per ConsentPurpose in enum order, with UNSET
     * for missing entries; fromConsentString reads this back. Other types use the default Object
     * string.
     */
    override fun toString(): String {
        when (type) {
            0 -> {
                val sb = StringBuilder("1")
                for (p in ConsentPurpose.values()) {
                    val s = (this.store as EnumMap<*, *>)[p] as ConsentStatus? ?: ConsentStatus.UNSET
                    sb.append(s.code)
                }
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Maps an integer source code to a status: -30 TCF, 0 and -20 API, -10 MANIFEST, 30
     * INITIALIZATION, and any other value UNSET. It overwrites any earlier status for that
     * purpose.
     */
    @Suppress("UNCHECKED_CAST")
    fun setStatusFromCode(purpose: ConsentPurpose, code: Int) {
        val status = when (code) {
            -30 -> ConsentStatus.TCF
            0, -20 -> ConsentStatus.API
            -10 -> ConsentStatus.MANIFEST
            30 -> ConsentStatus.INITIALIZATION
            else -> ConsentStatus.UNSET
        }
        (this.store as EnumMap<ConsentPurpose, ConsentStatus>)[purpose] = status
    }

    @Suppress("UNCHECKED_CAST")
    fun setStatus(purpose: ConsentPurpose, status: ConsentStatus) {
        (this.store as EnumMap<ConsentPurpose, ConsentStatus>)[purpose] = status
    }

    /**
     * Picks a logger channel from the level's ordinal. For ordinals 1 and 4, internal takes
     * precedence over service, so internal with service still logs to the internal channel.
     * Ordinals not listed go to info.
     */
    override fun zza(level: zzs, message: String, args: List<Any?>, internal: Boolean, service: Boolean) {
        val component = this.store as MeasurementComponent
        val channel = when (level.ordinal) {
            0 -> component.logger().debug
            1 -> if (internal) {
                component.logger().internalError
            } else if (!service) {
                component.logger().error
            } else {
                component.logger().serviceError
            }
            4 -> if (internal) {
                component.logger().internalWarning
            } else if (!service) {
                component.logger().warning
            } else {
                component.logger().serviceWarning
            }
            3 -> component.logger().verbose
            else -> component.logger().info
        }
        // Only one to three arguments are forwarded; with none or more than three, the message is
        // logged alone and the arguments are dropped.
        when (args.size) {
            1 -> channel.log(message, args[0])
            2 -> channel.log(message, args[0], args[1])
            3 -> channel.log(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }
}
