/*
 * Bundles many unrelated roles into one class. The integer `kind` picks the role, and two untyped
 * slots, `target` and `extra`, hold that role's objects. Each constructor fixes `kind` and fills
 * the slots. Each method casts the slots to the types its role needs, so calling a method on an
 * instance built for another role fails with a ClassCastException. Some roles share state across
 * calls: `applyEditBatch` and `updateSelection` both read and replace an EditorState in `target`
 * and an EditingBuffer in `extra`, and the analytics role must be constructed before
 * `startCollecting` or `updateFloatingGraphic` can use its hub.
 */
package app.assurance.internal

import A.Settings
import Ae.AnalyticsEvent
import Bb.ForwardingSuccessListener
import Bb.TopicResultLogger
import Bb.TopicSubscriptionCallbacks
import C4.Throttle
import E4.AssuranceRegistry
import E5.LoadResult
import F.Resettable
import H3.ScreenRouter
import H4.AppContext
import Hb.PrizeHolder
import I4.GraphicSource
import J4.EngagementJob
import J4.LifecycleCallbacks
import J4.LifecycleState
import J6.ComposeHelpers
import K4.AnalyticsHub
import K4.EngagementTracker
import K4.FloatingGraphicConfig
import Kb.RaffleSignInCredentials
import Ld.ShoppingListControllerSignInCallbackHolder
import Mb.ProfileHelper
import Mi.TraceTrimmer
import N9.logDebug
import Nb.CouponReward
import Oe.CouponCheckoutScreens
import P0.BitmapGraphic
import Qb.CouponMapper
import Qb.CouponRegistry
import Rb.ShoppingListProductSuggestionFavorite
import U.SignalBox
import Ud.ShoppingListActionViewModelImplHolder
import config.UserSession
import ca.CouponPager
import dh.SettingsHolder
import kh.SessionFactory
import l5.BitmapSink
import lh.ResultListener
import m6.FirestoreWrapper
import nh.Subscription
import o8.StackTrimmer
import p0.MeasureHolder
import qh.ReferenceHelper
import r5.Cancellable
import r5.CounterState
import v7.ImageLoader
import w0.StateFlowHolder
import w1.EditCommand
import w1.EditingBuffer
import w1.EditorState
import w1.SelectionListener
import app.raffle.ui2.CardComponents
import app.raffle.ui2.ErrorEvent
import app.raffle.ui2.RewardTexts
import app.raffle.ui2.SuccessEvent
import w7.PendingTasks
import z2.ChangeWatcher
import z2.ChangeWatcherFactory
import q1.AnnotatedText
import q1.TextRange
import qi.FlowExtensions
import u.CameraHandlerHolder
import u.DeviceCloser
import ni.CoroutineScope
import ni.DispatcherHolder
import ni.launchCoroutine
import ni.runOn
import camera.control.CameraController
import camera.control.ExecutorCallback
import camera.control.ObjectHelper
import camera.control.ShutdownListener
import androidx.appcompat.widget.h1_2
import androidx.lifecycle.D_2
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.widget.EditText
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

public class TaggedDelegate : StackTrimmer, Cancellable, Resettable,
    OnCompleteListener<Any?>, ResultListener, RewardTexts {
    /**
     * Role selector, assigned exactly once by every constructor; `ignoreError`, `fetchValue` and
     * `onSuccess` branch on it.
     */
    @JvmField
    val kind: Int
    /**
     * Primary object of the current role; the text-editing methods overwrite it with each new
     * EditorState.
     */
    @JvmField
    var target: Any? = null
    /**
     * Companion object of the current role; `updateSelection` replaces it with a fresh
     * EditingBuffer when the text changes.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Stores both slots exactly as given, with no checks; the caller must pass objects matching
     * what the chosen kind's methods cast them to (kind 7 in `fetchValue`, for example, expects a
     * PrizeHolder in `target`).
     */
    public constructor(type: Int, target: Any?, extra: Any?) {
        this.kind = type
        this.target = target
        this.extra = extra
    }

    /**
     * Builds the slot objects itself from the kind; kind 20 leaves both slots null, and any kind
     * not listed falls through to the analytics setup.
     */
    public constructor(type: Int) {
        this.kind = type
        when (type) {
            // Two empty insertion-ordered maps.
            10 -> { target = LinkedHashMap<Any?, Any?>();extra = LinkedHashMap<Any?, Any?>() }
            18 -> { target = CouponRegistry();extra = Throttle(1) }
            20 -> {}
            23 -> {
                // Both slots are set before `handleEvent` runs, because that method casts `target`
                // and `extra`; the initial event is delivered during construction.
                target = D_2();extra = ScreenRouter(); handleEvent(
                RewardTexts.Initial
            )
            }

            26 -> { target = AtomicReference<Any?>();extra = SignalBox() }
            else ->  {
                val config = AppContext
                // Placeholder bitmap stored first, because `getButtonGraphic` casts `target` to
                // Bitmap and returns it whenever the context or drawable is missing.
                target = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

                val initialGraphic =
                    getButtonGraphic(config.context(), R.drawable.assurance_button_graphic)

                val floatingButtonConfig =
                    FloatingGraphicConfig(initialGraphic, 10f)

                val customEventMapper =
                    CouponMapper(11)

                val eventTypeRegister =
                    GraphicSource(floatingButtonConfig, customEventMapper)

                // The wrapper's `scopeHolder` supplies the coroutine scope that `startCollecting`
                // later launches in.
                val eventStore =
                    AssuranceRegistry.instance.storage as FirestoreWrapper

                val screenNameProfiler =
                    SessionFactory(29)

                // Throws IllegalStateException with this message when there is no application
                // reference or it yields null.
                val application = AppContext.applicationRef?.get() as Application?
                checkNotNull(application) {
                    ("Application is null. "
                            + "Please provide a valid application instance.")
                }

                val lifecycleTracker =
                    LifecycleState.lazyInstance

                // Registers the activity lifecycle callbacks only once.
                val lifecycleState = lifecycleTracker.value as LifecycleState
                // Locking on the shared LifecycleState and testing its flag under the lock means
                // concurrent constructions register the callbacks at most once for that state
                // object.
                synchronized(lifecycleState) {
                    if (!lifecycleState.registered) {
                        lifecycleState.registered = true
                        application.registerActivityLifecycleCallbacks(LifecycleCallbacks(lifecycleState, 0))
                    }
                }

                // The hub gathers everything built above; `startCollecting` and
                // `updateFloatingGraphic` read it back from `extra`.
                extra=AnalyticsHub(
                    eventTypeRegister,
                    EngagementTracker(eventTypeRegister.graphic),
                    screenNameProfiler,
                    lifecycleTracker.value as LifecycleState,
                    eventStore.scopeHolder.value as CoroutineScope
                )
            }
        }
    }

    /**
     * Camera-session role (kind 16), used by `setRepeatingCapture` and `captureBurst2`.
     */
    public constructor(session: CameraCaptureSession, handlerHolder: CameraHandlerHolder) {
        this.kind = 16
        this.target = session
        this.extra = handlerHolder
    }

    /**
     * The listener goes in `target` and the controller in `extra`; `onSuccess` for kind 14 depends
     * on this placement.
     */
    public constructor(controller: CameraController, listener: ShutdownListener) {
        this.kind = 14
        this.extra = controller
        this.target = listener
    }

    public constructor(callbackHolder: ShoppingListControllerSignInCallbackHolder, viewModelHolder: ShoppingListActionViewModelImplHolder) {
        this.kind = 8
        this.target = viewModelHolder
        this.extra = callbackHolder.createDetailPage(CouponCheckoutScreens.checkout, AnalyticsEvent.ScreenViewCouponScan)
    }

    /**
     * The handler is bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public constructor(imageLoader: ImageLoader) {
        this.kind = 19
        this.extra = Handler(Looper.getMainLooper())
        this.target = imageLoader
    }

    /**
     * Attaches a ChangeWatcher to the field and installs a shared editable factory on it.
     */
    public constructor(editText: EditText) {
        this.kind = 25
        this.target = editText
        val watcher = ChangeWatcher(editText)
        this.extra = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking creates the shared factory once. It is published even when the
        // class lookup fails, in which case `watcherClass` stays unset. `initialize = false` loads
        // the class without running its static initializers.
        if (ChangeWatcherFactory.instance == null) {
            synchronized(ChangeWatcherFactory.lock) {
                if (ChangeWatcherFactory.instance == null) {
                    val factory = ChangeWatcherFactory()
                    try {
                        val cls = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            ChangeWatcherFactory::class.java.classLoader
                        )
                        ChangeWatcherFactory.watcherClass=cls
                    } catch (e: Throwable) {
                        // Left unset when the class cannot be loaded.
                    }
                    ChangeWatcherFactory.instance=factory
                }
            }
        }
        // Every EditText passed here receives the same shared factory instance.
        editText.setEditableFactory(ChangeWatcherFactory.instance)
    }

    /**
     * Kind 6 holds trimmers that are tried in order, with a TraceTrimmer as the final fallback.
     */
    public constructor(trimmers: Array<StackTrimmer>) {
        this.kind = 6
        this.target = trimmers
        this.extra = TraceTrimmer(5)
    }

    private fun ignoreFailure(error: Throwable) {}

    override fun setCallback(subscription: Subscription) {
        ReferenceHelper.publish(
            this.extra as AtomicReference<Any?>,
            subscription
        )
    }

    /**
     * Traces of at most 1024 frames are returned untouched. Otherwise each trimmer is applied to
     * the original array, and the first result of at most 1024 frames wins. For example, with 3000
     * frames and trimmers yielding 2000 and then 900 frames, the 900-frame result is returned. If
     * no trimmer gets under the limit, the TraceTrimmer receives the last trimmer's output, or the
     * original array when the trimmer list is empty.
     */
    override fun trimStackTrace(elements:Array<StackTraceElement>): Array<StackTraceElement>  {
        var es=elements
        if (elements.size <= 1024) {
            return elements
        }
        val obtained = this.target as Array<StackTrimmer>
        val size = obtained.size
        for (i in 0 until size) {
            es=obtained[i].trimStackTrace(elements)
            if (es.size <= 1024) {
                return es
            }
        }
        return (extra as TraceTrimmer).trimStackTrace(es)
    }

    /**
     * Kind 4 keeps the context together with a disk-cache directory name.
     */
    constructor(context: Context){
        kind = 4
        target = context
        extra = "image_manager_disk_cache"
    }

    /**
     * Acts only when the load result carries an error: a non-null bitmap is handed to the sink
     * first, then the error is rethrown. Without an error, the bitmap is ignored.
     */
    override fun deliverBitmap(bitmap: Bitmap?, sink: BitmapSink) {
        val event = extra as LoadResult
        val error = event.error
        if (error != null) {
            if (bitmap!=null) sink.accept(bitmap)
            throw error
        }
    }

    override fun cancel() {
        (this.target as ResultListener).cancel()
    }

    /**
     * Under the counter's lock, resets `limit` to the number of slots.
     */
    public override fun resetCounter() {
        val counterState = this.target as CounterState
        synchronized(counterState) {
            counterState.limit = counterState.slots.size
        }
    }

    /**
     * Kind 14 silently swallows the failure; every other kind throws IllegalStateException with
     * the failure as its cause.
     */
    public override fun ignoreError(th: Throwable?): Unit  {
        when (kind) {
            14 -> return

            else -> {
                throw IllegalStateException("Future should never fail. Did it get completed by GC?", th)
            }
        }

    }

    /**
     * Resolves the drawable for the resource and converts it to a bitmap. A null context or
     * drawable is logged and answered with the placeholder bitmap held in `target`.
     */
    fun getButtonGraphic(context: Context?, graphicsResource: Int): Bitmap {
        val target = this.target as Bitmap
        if (context == null) {
            logDebug(
                "Assurance",
                "AssuranceFloatingButton",
                "Failed to get Assurance floating button graphic. Application context is null"
            )
            return target
        }
        val drawable = CouponPager.objectValue(context, graphicsResource)
        if (drawable == null) {
            logDebug(
                "Assurance",
                "AssuranceFloatingButton",
                "Failed to get Assurance floating button graphic. Drawable is null"
            )
            return target
        }
        val bitmap = ComposeHelpers.ensureBitmap(drawable)

        return bitmap
    }

    /**
     * Kind 7 redeems the key with credentials taken from `extra`. Every other kind treats both
     * slots as ProfileHelpers: it takes the first emitted profile value as the user id, returns
     * null without any lookup when that id is null, and otherwise runs the coupon lookup on the IO
     * dispatcher.
     */
    suspend fun fetchValue(key: String): Any? {
        when (kind) {
            7 -> {
                val holder=target as PrizeHolder
                val credentials=(extra as h1_2).i()
                return holder.service.redeem(key, credentials as RaffleSignInCredentials)
            }
            else ->  {
                val flow = (extra as ProfileHelper).profileFlow()
                val userId = FlowExtensions.firstValue(
                    flow
                ) as String?
                if (userId == null) {
                    return null
                }
                val helper=target as ProfileHelper
                val firestore=helper.firestore as FirestoreWrapper
                return runOn(
                    DispatcherHolder.io,
                    CouponReward(
                        firestore,
                        userId,
                        key,
                        null
                    )
                ) as ShoppingListProductSuggestionFavorite
            }
        }
    }

    /**
     * Merges a new editor state into the buffer and notifies the listener with the old and new
     * states. `compositionChanged` is measured against the current buffer before anything is
     * replaced.
     */
    fun updateSelection(newState: EditorState, listener: SelectionListener?) {
        var state=newState

        val compositionChanged = state.composition != (extra as EditingBuffer).composition()
        val oldText=(target as EditorState).text
        val newText=state.text
        var updateSynced = oldText != newText
        val newSelection = state.selection
        if (updateSynced) {
            // A text change rebuilds the buffer with the new text and selection, which is why the
            // selection step below is skipped in that case.
            extra=EditingBuffer(newText, newSelection)
        }

        var selectionChanged = false
        if (!updateSynced && !TextRange.isSame((target as EditorState).selection, newSelection)) {
            (extra as EditingBuffer).setSelection(
                TextRange.endOf(newSelection),
                TextRange.startOf(newSelection)
            )
            // When the text is unchanged, only a differing selection is copied into the buffer,
            // passed as end then start.
            selectionChanged = true
        }

        val newComposition=state.composition
        if (newComposition == null) {
            val buffer = extra as EditingBuffer
            // A null composition is stored as -1/-1 in the buffer.
            buffer.compositionStart = -1
            buffer.compositionEnd = -1
        } else {
            val packed=newComposition.packedValue
            // A collapsed composition range is not applied to the buffer.
            if (!TextRange.isCollapsed(packed)) {
                (extra as EditingBuffer).setComposition(
                    TextRange.endOf(packed),
                    TextRange.startOf(packed)
                )
            }
        }

        // Runs when the text changed, or when only the composition changed. For example, with text
        // and selection unchanged and the composition going from none to (2,5), the range is
        // applied above and then cleared here, and the state reaches the listener without a
        // composition.
        if (updateSynced || (!selectionChanged && compositionChanged)) {
            // Drops the composition from both the buffer and the new state.
            val buffer = extra as EditingBuffer
            buffer.compositionStart = -1
            buffer.compositionEnd = -1
            state=state.copy(composition = null)
        }

        // The previous state is captured before `target` is overwritten, so the listener receives
        // both states.
        val editorState=target as EditorState
        target=state
        if (listener != null) listener.onChanged(editorState, state)
    }

    fun startCollecting() {
        val map = extra as AnalyticsHub
        // Launches the engagement job in the hub's scope; this requires an instance built by the
        // analytics branch of the int constructor.
        launchCoroutine(map.scope, block = EngagementJob(map, null))
    }

    /**
     * Chooses the idle or alternate graphic and publishes it through the tracker's
     * StateFlowHolder, so observers of that flow pick up the new bitmap. Without an application
     * context it only logs.
     */
    fun updateFloatingGraphic(isIdle: Boolean) {
        val applicationContext = AppContext.context()
        if (applicationContext != null) {
            val graphicBitmap =
                getButtonGraphic(
                    applicationContext,
                    if (isIdle) R.drawable.assurance_button_graphic else R.drawable.assurance_button_graphic_alt
                )
            val floatingButtonConfig =
                ((extra as AnalyticsHub).eventRouter.eventHandler.store as AnalyticsHub).tracker
            (floatingButtonConfig.supplier as StateFlowHolder)
                .value = BitmapGraphic(graphicBitmap)
        } else {
            logDebug(
                "Assurance",
                "AssuranceFloatingButton",
                "Failed to update Assurance floating button graphic. Application context is null"
            )
        }
    }

    /**
     * Refreshes the session with `true`, then attaches the success task and listeners to the
     * messaging object. The chained task is not awaited, so this returns before the subscription
     * finishes.
     */
    suspend fun syncMessagingTopic() {
        (target as UserSession).refresh(true)
        val messaging =
            (((extra as SettingsHolder).settings as Settings).store as Settings).store as FirebaseMessaging
        messaging.i.onSuccessTask(TopicSubscriptionCallbacks(3))
            .addOnSuccessListener(ForwardingSuccessListener(1, TopicResultLogger(1)))
            .addOnFailureListener(TopicSubscriptionCallbacks(1))
    }

    /**
     * The task's outcome is ignored; completion only removes this completion source from the
     * pending set, under that set's lock.
     */
    public override fun onComplete(task: Task<Any?>) {
        val taskCompletionSource=target as PendingTasks
        val taskCompletionSource1=(extra as TaskCompletionSource<*>)
        synchronized(taskCompletionSource.lock) {
            taskCompletionSource.tasks.remove(
                taskCompletionSource1
            )
        }
    }

    override fun onError(e: Throwable) {
        (this.target as ResultListener).onError(e)
    }

    /**
     * Kind 14 handles controller shutdown, kind 15 releases the surface and texture, and every
     * other kind forwards the result to the ResultListener in `target`.
     */
    public override fun onSuccess(result: Any?) {
        when (kind) {
            14 -> {
                (extra as CameraController).pendingCallbacks.remove(target as ShutdownListener)
                val state = (extra as CameraController).state
                val stateCode = ObjectHelper.stateOf(state)
                // Continues for state code 5, for 7, and for 6 only when the controller's flags
                // are non-zero; any other code returns without closing.
                if (stateCode == 5) {
                } else if (if (stateCode != 6) stateCode != 7 else (extra as CameraController).flags == 0) {
                    return
                }
                // Closes the camera device once it is no longer needed.
                if ((extra as CameraController).isOpen()) {
                    // The device is closed only while the controller reports open, and its
                    // reference is cleared so the device is not closed a second time.
                    val cameraDevice = (extra as CameraController).device
                    if (cameraDevice != null) {
                        DeviceCloser.close(cameraDevice)
                        (extra as CameraController).device=null;
                    }
                }
            }

            15 -> {
                (target as Surface).release()
                (extra as SurfaceTexture).release()
            }
            else ->  {
                (this.target as ResultListener).onSuccess(result)
            }
        }
    }

    /**
     * Applies the commands in order to the buffer, then builds a new EditorState from the buffer's
     * text, selection and composition, stores it in `target` and returns it.
     */
    fun applyEditBatch(buffer: List<EditCommand>): EditorState {
        var selection:TextRange? = null
        var command: EditCommand? = null
        try {
            for (i in 0 until buffer.size) {
                command=buffer[i]
                command.applyTo(this.extra as EditingBuffer)
            }
        } catch (th: Exception) {
            // When any command throws, the rethrown message records the buffer's length,
            // composition and selection, followed by every command on its own line; `command`
            // holds the one that failed.
            val builder = StringBuilder()
            builder.append(
                "Error while applying EditCommand batch to buffer (" +
                        "length=" + (this.extra as EditingBuffer).text.length() +
                        ", composition=" + (this.extra as EditingBuffer).composition() +
                        ", selection=" + TextRange.describe(
                    ComposeHelpers.packTextRange(
                        (this.extra as EditingBuffer).selectionStart,
                        (this.extra as EditingBuffer).selectionEnd
                    )
                ) +
                        "):"
            )
            builder.append('\n')
            buffer.joinTo(
                builder,
                "\n",
                transform = MeasureHolder(13, command, this) as (EditCommand) -> CharSequence
            )
            throw java.lang.RuntimeException(builder.toString(), th)
        }
        val editorState: EditorState = this.target as EditorState
        val textContent = AnnotatedText(6, (extra as EditingBuffer).text.toString(), null)
        val selection2= ComposeHelpers.packTextRange(
            (this.extra as EditingBuffer).selectionStart,
            (this.extra as EditingBuffer).selectionEnd
        )
        val newRange = TextRange(selection2)
        // When the previous selection is not reversed, the buffer's range is used as is; otherwise
        // the range is repacked from its start and end.
        if (!TextRange.isReversed(editorState.selection)) {
            selection = newRange
        }
        val createRange: Long =
            if (selection != null) {
                selection.packedValue
            } else {
                ComposeHelpers.packTextRange(TextRange.startOf(selection2), TextRange.endOf(selection2))
            }
        val composition = (extra as EditingBuffer).composition()
        return  EditorState(textContent, createRange, composition).also {this.target =it}
    }

    /**
     * Wraps the callback so its events are delivered through the given executor, and uses the
     * holder's handler; the return value is camera2's sequence id for the repeating request.
     */
    fun setRepeatingCapture(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
        return (target as CameraCaptureSession).setRepeatingRequest(request, ExecutorCallback(executor, callback),
            (extra as CameraHandlerHolder).handler)
    }

    @Throws(CameraAccessException::class)
    fun  captureBurst2(requests:ArrayList<CaptureRequest>,executor: Executor,callback: ExecutorCallback): Int {
        // The callback is wrapped in one more ExecutorCallback, so its events go through the given
        // executor as well.
        return (target as CameraCaptureSession).captureBurst(requests,ExecutorCallback(executor,callback),(extra as CameraHandlerHolder).handler)
    }

    /**
     * Every event goes to `target`; only success and error events are also routed to the screen
     * router, and any other event type stops after the first call.
     */
    fun handleEvent(event:CardComponents) {
        (target as D_2).k(event)
        val c = extra as ScreenRouter
        if (event is SuccessEvent) {
            c.showSuccess(event)
        } else if (event is ErrorEvent) {
            c.showError(event.error)
        }
    }
}
