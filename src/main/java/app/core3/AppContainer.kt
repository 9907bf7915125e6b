/*
 * Bundles many unrelated roles into one class: each instance stores an integer kind plus two
 * untyped slots, value and extra, and each interface method casts those slots to whatever its role
 * expects. Some constructors fix the kind and fill the slots, such as a camera handle, a URL with
 * a request factory, an input dispatcher, or a lock table with a pool, while the generic
 * constructors let callers pair any kind with any objects. Reactive callbacks such as onItem,
 * onError and onSuccess branch on kind to forward signals to a wrapped observer, sometimes after
 * running a predicate or side action first. Other methods read camera capture metadata, encode
 * bitmaps, attach spans, build settings requests and flows, and release reference-counted write
 * locks. A method called on a container whose slots hold other types fails at its cast.
 */
package app.core3

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CaptureResult
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.h1_2
import androidx.lifecycle.D_2
import app.assurance.internal.TaggedDelegate
import bitmap.BitmapHolder
import bitmappool.BitmapStore
import camera.AeState
import camera.CameraHandle
import camera.CaptureResultInfo
import camera.CaptureTags
import camera.CouponTab
import camera.HoursEntry
import checks.Checks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import coroutines.CoroutineBuilders
import coroutines.ListFilterFn
import crashlytics.ProcessInfoHelper
import datastore.DataStoreOwner
import de.tellanex.core.data.loyalty.android.mission.model.FirestoreLoyaltyMission
import di.InstanceProvider
import emoji.GlyphSpan
import emoji.SheetShowRunnable
import emoji.SpanProcessor
import emoji.ValueRange
import encoding.FileEncoder
import encoding.Options
import errors.FatalErrors
import events.CoreEvent
import events.ExtensionAccess
import events.ResultHandler
import firestore.FirestoreWrapper
import flowops.OfferSource
import flows.FlowExtensions
import gesture.GestureInput
import httpclient.RequestFactory
import ids.IdManager
import input.InputDispatcher
import input.InputHandle
import io.reactivex.exceptions.CompositeException
import app.mapping.CoroutineLambda
import app.mapping.SuspendedQueryWorker
import lazy.Lazies
import locks.WriteLock
import locks.WriteLockPool
import logging.CoreLog
import loyaltyflow.LoyaltyStateFlow
import app.geo.UserMarketUpdate
import member.LoyaltyMember
import messaging.BundleUnwrapper
import messaging.DirectExecutors
import messaging.MessengerClient
import app.loyalty5.MissionStatusUpdate
import missiondata.MissionDataSource
import missiondata.StatusUpdateBlock
import missionui.MissionHolder
import missionui.MissionSource
import net.Navigator
import org.json.JSONObject
import overscroll.ImageScreens
import app.handlers.ProfileHelper
import requests.SettingsRequest
import resource.Resource
import rx.MaybeListener
import rx.ResultProcessor
import rx.SingleListener
import rxcompletable.CompletableFilter
import rxdisposable.Subscription
import rxfunc.ErrorPredicate
import rxfunc.ValueConsumer
import rxsingle.SuccessPeek
import rxutil.DisposableRefs
import settings.SettingsResponse
import setup.ContextBoundService
import setup.ContextModule
import setup.ServiceDependency
import setup.SetupCalls
import app.shoppinglist.ShoppingListProductSuggestionFavorite
import store.Registry
import store.RegistryDefaults
import app.suggestions.SaveFavoriteSuggestion
import support.Logger2
import support.StateSnapshot
import java.io.File
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * The kind chosen at construction decides which branch of onComplete, onItem, onError, onSuccess
 * and getUpdateFlow runs, while the remaining methods assume their own slot types no matter what
 * kind is set.
 */
class AppContainer :
    Continuation<Any?, Any?>,
    InstanceProvider,
    FileEncoder,
    CaptureResultInfo,
    SingleListener,
    ResultProcessor,
    MaybeListener,
    SpanProcessor,
    DataStoreOwner {

    /**
     * Role selector read by the callback and flow methods; it is fixed once a constructor has run.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable so that applySpan can create its ValueRange on first use; in other roles it holds
     * the wrapped observer, URL, lock map, helper or source that the methods cast it to.
     */
    @JvmField
    var value: Any?

    @JvmField
    val extra: Any?

    constructor(kind: Int, value: Any?, extra: Any?) {
        this.kind = kind
        this.value = value
        this.extra = extra
    }

    // Same as the three-argument constructor, with the two values given in reverse order.
    constructor(kind: Int, extra: Any?, value: Any?, reversed: Boolean) {
        this.kind = kind
        this.extra = extra
        this.value = value
    }

    /**
     * Builds one of two preset containers: kind 17 gets a fresh Registry with lazily wrapped
     * defaults, and every other kind gets an empty key-to-WriteLock map with a WriteLockPool,
     * which is the pair of slot types releaseLock expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                this.value = Registry(0)
                this.extra = Lazies.wrap(RegistryDefaults.initial)
            }
            else -> {
                this.value = HashMap<String, WriteLock>()
                this.extra = WriteLockPool(0)
            }
        }
    }

    /**
     * Delegates to the three-argument constructor with kind 22, so the event goes to value and the
     * extension access goes to extra.
     */
    constructor(event: CoreEvent, extensionApi: ExtensionAccess) : this(22, event, extensionApi)

    /**
     * Camera role: value keeps the handle, and extra is a D_2 that is handed a StateSnapshot
     * through its k method before the constructor returns.
     */
    constructor(camera: CameraHandle) {
        this.kind = 11
        this.value = camera
        this.extra = D_2()
        (this.extra as D_2).k(StateSnapshot(5, null))
    }

    /**
     * The null check runs before any slot is assigned, so a null url aborts construction with
     * IllegalArgumentException; parseSettingsResponse later reads this url back from value for its
     * log lines.
     */
    constructor(url: String?, requestFactory: RequestFactory?) {
        this.kind = 2
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.extra = requestFactory
        this.value = url
    }

    /**
     * value gets an InputHandle built over the same dispatcher that is stored in extra, so both
     * slots refer to the one dispatcher that runUserInput dispatches through.
     */
    constructor(dispatcher: InputDispatcher) {
        this.kind = 13
        this.extra = dispatcher
        this.value = InputHandle(dispatcher)
    }

    /**
     * Takes the context from the ContextModule in value and the dependency from the
     * InstanceProvider in extra, then combines them; a missing context throws NullPointerException
     * before the provider in extra is asked for anything.
     */
    override fun provide(): Any {
        val context: Context = (this.value as ContextModule).appModule.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        val dependency: Any? = (this.extra as InstanceProvider).provide()
        return ContextBoundService(context, dependency as ServiceDependency)
    }

    /**
     * Kind 14 forwards completion to a ResultProcessor in value; every other kind treats value as
     * a MaybeListener.
     */
    override fun onComplete() {
        when (this.kind) {
            14 -> (this.value as ResultProcessor).onComplete()
            else -> (this.value as MaybeListener).onComplete()
        }
    }

    /**
     * Kinds 12 and 18 store the subscription in an AtomicReference instead of passing it on (12
     * uses attach on value, 18 uses attachOnce on extra); kind 14 and all other kinds forward it
     * to the observer in value.
     */
    override fun onItem(disposable: Subscription) {
        when (this.kind) {
            12 -> DisposableRefs.attach(this.value as AtomicReference<Subscription>, disposable)
            14 -> (this.value as ResultProcessor).onItem(disposable)
            18 -> DisposableRefs.attachOnce(this.extra as AtomicReference<Subscription>, disposable)
            else -> (this.value as SingleListener).onItem(disposable)
        }
    }

    /**
     * Maps the raw auto-white-balance state from the CaptureResult in extra to HoursEntry; a
     * missing key gives UNKNOWN without logging, while an unmapped number such as 7 is logged and
     * also yields UNKNOWN.
     */
    override fun getAwbState(): HoursEntry {
        val state: Int? = (this.extra as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE)
        return if (state == null) {
            HoursEntry.UNKNOWN
        } else {
            when (state) {
                0 -> HoursEntry.INACTIVE
                1 -> HoursEntry.METERING
                2 -> HoursEntry.CONVERGED
                3 -> HoursEntry.LOCKED
                else -> {
                    Logger2.warn("C2CameraCaptureResult", "Undefined awb state: $state")
                    HoursEntry.UNKNOWN
                }
            }
        }
    }

    /**
     * Same pattern for the auto-exposure state; raw values 1 and 5 both become SEARCHING, so
     * callers cannot tell them apart from the returned value.
     */
    override fun getAeState(): AeState {
        val state: Int? = (this.extra as CaptureResult).get(CaptureResult.CONTROL_AE_STATE)
        return if (state == null) {
            AeState.UNKNOWN
        } else {
            when (state) {
                0 -> AeState.INACTIVE
                1, 5 -> AeState.SEARCHING
                2 -> AeState.CONVERGED
                3 -> AeState.LOCKED
                4 -> AeState.FLASH_REQUIRED
                else -> {
                    Logger2.warn("C2CameraCaptureResult", "Undefined ae state: $state")
                    AeState.UNKNOWN
                }
            }
        }
    }

    /**
     * Returns the range built by applySpan, or null while value is still null.
     */
    override fun getSpannable(): Any? {
        return this.value as ValueRange?
    }

    override fun getSpanFlags(options: Options): Int {
        return (this.extra as FileEncoder).getSpanFlags(options)
    }

    /**
     * Routes errors by kind: 12 goes to the listener in extra, 18 to the MaybeListener in value,
     * and other kinds to the SingleListener in value, while kind 14 first asks the filter's
     * predicate whether the error should be swallowed.
     */
    override fun onError(e: Throwable) {
        when (this.kind) {
            12 -> (this.extra as SingleListener).onError(e)
            14 -> {
                val observer = this.value as ResultProcessor
                val handled: Boolean
                try {
                    // When the predicate itself throws, fatal errors are rethrown; other failures
                    // reach the observer together with the original error as a CompositeException,
                    // and the method returns early.
                    handled = ((this.extra as CompletableFilter).predicate as ErrorPredicate).test(e)
                } catch (failure: Throwable) {
                    FatalErrors.rethrowIfFatal(failure)
                    observer.onError(CompositeException(e, failure))
                    return
                }
                // A true predicate turns the error into completion, so downstream sees onComplete
                // instead of onError.
                if (handled) {
                    observer.onComplete()
                } else {
                    observer.onError(e)
                }
            }
            18 -> (this.value as MaybeListener).onError(e)
            else -> (this.value as SingleListener).onError(e)
        }
    }

    /**
     * Kinds 12 and 18 forward success straight through; for all other kinds, the SuccessPeek
     * action in extra sees the result before the observer does.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            12 -> (this.extra as SingleListener).onSuccess(result)
            18 -> (this.value as MaybeListener).onSuccess(result)
            else -> {
                val observer = this.value as SingleListener
                try {
                    ((this.extra as SuccessPeek).action as ValueConsumer).accept(result)
                } catch (failure: Throwable) {
                    // A throwing action replaces the success: fatal errors are rethrown, others
                    // are sent to onError and onSuccess is skipped, so the observer receives a
                    // single terminal signal.
                    FatalErrors.rethrowIfFatal(failure)
                    observer.onError(failure)
                    return
                }
                observer.onSuccess(result)
            }
        }
    }

    /**
     * Queues a CoroutineLambda over this container and the given input on the InputDispatcher in
     * extra, using UserInput priority.
     */
    suspend fun runUserInput(input: GestureInput) {
        val priority: ImageScreens = ImageScreens.UserInput
        val block = CoroutineLambda(this, input, null)
        (this.extra as InputDispatcher).dispatch(priority, block)
    }

    /**
     * Each emission of the selected market flow from the ProfileHelper in value is mapped through
     * a SuspendedQueryWorker of kind 28 that holds this container.
     */
    fun getSettingsFlow(): OfferSource {
        return FlowExtensions.mapWith(
            (this.value as ProfileHelper).selectedMarketFlow(),
            SuspendedQueryWorker(28, null, this)
        )
    }

    /**
     * Only statuses 200 through 203 count as success and have their body parsed; for example, 204
     * or 500 logs the failure and returns null, as does a body that is not valid JSON.
     */
    fun parseSettingsResponse(response: SettingsResponse): JSONObject? {
        val statusCode = response.code
        val message = "Settings response code was: $statusCode"
        val logger = ProcessInfoHelper.shared
        logger.debug(message)
        val url = this.value as String?

        return if (statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203) {
            val body = response.body
            try {
                JSONObject(body)
            } catch (e: Exception) {
                logger.error("Failed to parse settings JSON from $url", e)
                logger.error("Settings response $body", null)
                null
            }
        } else {
            val failure = "Settings request failed; (status: $statusCode) from $url"
            // The failure line goes to Log.e only when the shared helper allows level 6; the
            // method returns null in either case.
            if (logger.canLog(6)) {
                Log.e("FirebaseCrashlytics", failure, null)
            }
            null
        }
    }

    /**
     * Reads the current market from the ProfileHelper in extra and the Firestore wrapper from the
     * ProfileHelper in value, so both slots must hold helpers; when no market is selected, nothing
     * is saved.
     */
    suspend fun persistValue(updateInfo: ShoppingListProductSuggestionFavorite) {
        val marketId = FlowExtensions.firstValue((this.extra as ProfileHelper).selectedMarketFlow()) as String?
        if (marketId != null) {
            val firestoreWrapper = (this.value as ProfileHelper).store as FirestoreWrapper
            CoroutineBuilders.runOn(
                ListFilterFn.background,
                SaveFavoriteSuggestion(firestoreWrapper, marketId, updateInfo, null)
            )
        }
    }

    /**
     * Continuation over a task whose result is a Bundle: if the task succeeded and the bundle
     * contains the key google.messenger, the request Bundle in extra is sent through the
     * MessengerClient and the unwrapped reply task is returned; otherwise the incoming task,
     * failed or not, is returned unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = this.value as MessengerClient
        var result: Task<*> = task

        if (task.isSuccessful) {
            val bundle = task.result as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = client.sendViaMessenger(this.extra as Bundle)
                    .onSuccessTask(DirectExecutors.direct, BundleUnwrapper.shared)
            }
        }

        return result
    }

    /**
     * Needs the current loyalty member's id from the state flow held by the h1_2 in extra; when
     * there is none, no update is started.
     */
    suspend fun updateMissionStatus(query: String, function: MissionStatusUpdate?) {
        val member = FlowExtensions.firstValue((this.extra as h1_2).c as LoyaltyStateFlow) as LoyaltyMember?
        val memberId = member?.id
        if (memberId != null) {
            val dataSource = (this.value as MissionHolder).repository as MissionDataSource
            // Only PENDING and FAILED map to a Firestore status; any other value, including null,
            // passes a null status to StatusUpdateBlock.
            val status = when (function) {
                MissionStatusUpdate.PENDING -> FirestoreLoyaltyMission.MissionStatusUpdate.ACTIVE_PENDING
                MissionStatusUpdate.FAILED -> FirestoreLoyaltyMission.MissionStatusUpdate.ACTIVE_FAILED
                else -> null
            }

            CoroutineBuilders.runOn(
                ListFilterFn.background,
                StatusUpdateBlock(dataSource, memberId, query, status, null)
            )
        }
    }

    /**
     * Kind 4 maps the selected market flow from the ProfileHelper in extra with worker kind 17;
     * every other kind maps the mission flow from the MissionSource in value with worker kind 24.
     */
    fun getUpdateFlow(): OfferSource {
        return when (this.kind) {
            4 -> FlowExtensions.mapWith(
                (this.extra as ProfileHelper).selectedMarketFlow(),
                SuspendedQueryWorker(17, null, this)
            )
            else -> FlowExtensions.mapWith(
                (this.value as MissionSource).missions(),
                SuspendedQueryWorker(24, null, this)
            )
        }
    }

    /**
     * Resolves a string from this container through SetupCalls before launching, then passes it,
     * the flag, the task and the TaggedDelegate in extra to a UserMarketUpdate run on the
     * background context.
     */
    suspend fun runSuspendTask(isAsync: Boolean, task: String) {
        val scopeComm = this.extra as TaggedDelegate
        val resolved = SetupCalls.resolveValue(this) as String?

        CoroutineBuilders.runOn(
            ListFilterFn.background,
            UserMarketUpdate(isAsync, scopeComm, task, resolved, null)
        )
    }

    /**
     * Reference-counted release: each call lowers interestedThreads of the lock under safeKey by
     * one, and the entry leaves the map only when that count reaches zero. With a count of 2 the
     * lock stays mapped with 1; with a count of 1 it drops to 0, is removed, and is pooled if the
     * pool holds fewer than 10. Releasing a key that is absent, or whose count is already below 1,
     * throws.
     */
    fun releaseLock(safeKey: String) {
        val writeLock: WriteLock
        // All map and count bookkeeping happens under this container's monitor, so concurrent
        // releases of the same key cannot both see the same count.
        synchronized(this) {
            val found = (this.value as HashMap<String, WriteLock>)[safeKey]
            Checks.checkNotNull(found, "Argument must not be null")
            writeLock = found as WriteLock
            val count = writeLock.interestedThreads
            if (count < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + writeLock.interestedThreads
                )
            }

            writeLock.interestedThreads = count - 1
            if (writeLock.interestedThreads == 0) {
                val removed = (this.value as HashMap<String, WriteLock>).remove(safeKey) as WriteLock
                // The identity check enforces that the key mapped to the very lock whose count
                // just reached zero.
                if (removed != writeLock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + writeLock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }

                // The emptied lock goes back to the pool, which keeps at most 10.
                val lockPool = this.extra as WriteLockPool
                synchronized(lockPool.pool) {
                    if (lockPool.pool.size < 10) {
                        lockPool.pool.offer(removed)
                    }
                }
            }
        }

        // The underlying lock is unlocked on every call that passes the checks, whether or not the
        // entry was removed, and only after the map and pool updates have finished.
        writeLock.lock.unlock()
    }

    override fun getDataStore(): ProfileHelper {
        return this.value as ProfileHelper
    }

    /**
     * A missing sensor timestamp is reported as -1 rather than null.
     */
    override fun getSensorTimestamp(): Long {
        val timestamp: Long? = (this.extra as CaptureResult).get(CaptureResult.SENSOR_TIMESTAMP)
        return if (timestamp == null) -1L else timestamp
    }

    override fun getCaptureResult(): CaptureResult {
        return this.extra as CaptureResult
    }

    override fun getSource(): CaptureTags {
        return this.value as CaptureTags
    }

    /**
     * Auto-focus states: raw values 1 and 3 both map to SCANNING; null gives UNKNOWN silently,
     * while unmapped values are logged before returning UNKNOWN.
     */
    override fun getAfState(): CouponTab {
        val state: Int? = (this.extra as CaptureResult).get(CaptureResult.CONTROL_AF_STATE)
        return when (state) {
            null -> CouponTab.UNKNOWN
            0 -> CouponTab.INACTIVE
            1, 3 -> CouponTab.SCANNING
            2 -> CouponTab.PASSIVE_FOCUSED
            4 -> CouponTab.LOCKED_FOCUSED
            5 -> CouponTab.LOCKED_NOT_FOCUSED
            6 -> CouponTab.PASSIVE_NOT_FOCUSED
            else -> {
                Logger2.warn("C2CameraCaptureResult", "Undefined af state: $state")
                CouponTab.UNKNOWN
            }
        }
    }

    /**
     * Wraps the drawable's bitmap together with the BitmapStore in value into a BitmapHolder and
     * lets the encoder in extra write it to the file; the cast requires the resource to hold a
     * BitmapDrawable.
     */
    override fun encodeBitmap(data: Any, file: File, options: Options): Boolean {
        val resource = data as Resource<*>
        val bitmapResource = BitmapHolder(
            (resource.get() as BitmapDrawable).bitmap,
            this.value as BitmapStore
        )
        return (this.extra as FileEncoder).encodeBitmap(bitmapResource, file, options)
    }

    /**
     * Every call returns true. When the metadata flags have the 4 bit set, no span is added;
     * otherwise the first call creates the ValueRange over the sequence, reusing the sequence when
     * it is already Spannable, and each call adds a GlyphSpan from start to end. Later calls reuse
     * that first range and ignore their own sequence argument.
     */
    override fun applySpan(
        sequence: CharSequence,
        start: Int,
        end: Int,
        metadata: SheetShowRunnable
    ): Boolean {
        return if ((metadata.flags and 4) > 0) {
            true
        } else {
            if (this.value == null) {
                this.value = ValueRange(if (sequence is Spannable) sequence else SpannableString(sequence))
            }

            val span = GlyphSpan(metadata)
            (this.value as ValueRange).setSpan(span, start, end, 33)
            true
        }
    }

    companion object {

        /**
         * Adds fixed client headers and device-dependent ones to the navigator's header map;
         * header skips null values, so a device that lacks a display version simply omits that
         * header.
         */
        @JvmStatic
        fun addAppHeaders(navigator: Navigator, appInfo: SettingsRequest) {
            // First, add the app id header
            header(navigator, "X-CRASHLYTICS-GOOGLE-APP-ID", appInfo.googleAppId)

            // Next, add other headers of a fixed value
            header(navigator, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            header(navigator, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.0.2")
            header(navigator, "Accept", "application/json")

            // Finally, add app info that can vary on the device
            header(navigator, "X-CRASHLYTICS-DEVICE-MODEL", appInfo.deviceModel)
            header(navigator, "X-CRASHLYTICS-OS-BUILD-VERSION", appInfo.osBuildVersion)
            header(navigator, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appInfo.osDisplayVersion)
            header(
                navigator,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (appInfo.installIdProvider as IdManager).getInstallIds().installId
            )
        }

        /**
         * A later call with the same key overwrites the earlier value because headers is a
         * HashMap.
         */
        @JvmStatic
        fun header(navigator: Navigator, key: String, value: String?) {
            if (value != null) {
                (navigator.headers as HashMap<String, String>).put(key, value)
            }
        }

        /**
         * source is always written as its decimal string; instance is added only when instanceId
         * is neither null nor empty, while the two version entries are stored even when they are
         * null.
         */
        @JvmStatic
        fun createAppParams(appInfo: SettingsRequest): HashMap<String, String?> {
            val map = HashMap<String, String?>()
            map["build_version"] = appInfo.buildVersion
            map["display_version"] = appInfo.displayVersion
            map["source"] = Integer.toString(appInfo.source)
            val instanceId = appInfo.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                map["instance"] = instanceId
            }
            return map
        }

        /**
         * Exceptions from the handler are logged as a warning and not rethrown, so a failing
         * handler does not reach the caller; Errors still propagate because only Exception is
         * caught.
         */
        @JvmStatic
        fun notifyHandler(handler: ResultHandler, result: Any?) {
            try {
                handler.call(result)
            } catch (e: Exception) {
                CoreLog.warning(
                    "MobileCore",
                    "AndroidEventHistory",
                    "Exception executing event history result handler $e"
                )
            }
        }
    }
}
