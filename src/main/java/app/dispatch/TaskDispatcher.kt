/*
 * Runs one of many unrelated small jobs as a single Runnable, chosen by the integer kind and
 * applied to the object held in target. Callers build an instance with a kind and a target and
 * hand it to a Handler, executor or thread, which calls run. Some kinds re-post or re-submit this
 * same instance, such as the periodic thread scan and the job runner loop, so one dispatcher can
 * run many times. The queue-draining kind shares worker state with its OrderedExecutor under the
 * queue's lock. Kinds 11 and 9 work as a pair: one finds threads, the other installs an idle hook
 * on each.
 */
package app.dispatch

import android.app.Application
import android.graphics.Point
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.widget.A0_2
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.B_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import bindings.BannerBinding
import callbacks.PairedCallback
import com.google.android.gms.common.internal.Q_2
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import config.StartupOptions
import constraints.ConstraintsTracker
import continuations.StreamContinuation
import app.diagnostics.ActivityCallbacksDelegate
import diagnostics.IdleHook
import diagnostics.MemoryFixes
import diagnostics.ReportTask
import diagnostics.Reporter
import app.diagnostics.ScopedActionLambda
import diagnostics.WatcherRegistry
import display.DisplayLog
import display.SlideInListener
import display.SwipeDismissListener
import display.WindowHost
import display.WindowSwipeDismissListener
import executor.OrderedExecutor
import executor.PendingCallback
import futures.CancellableTask
import handles.CompletionAction
import handles.ResumeAction
import holders.CallbackTask
import holders.ReferenceHolder
import installations.InstallationsClient
import java.util.Collections
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import jobs.JobRunner
import kotlin.jvm.internal.Ref
import logs.JobLogs
import measurement.ActivityTracker
import measurement.ConnectivityChecker
import measurement.Flags
import measurement.LicenseScroller
import measurement.LocalStore
import measurement.MeasurementRuntime
import measurement.MeasurementService
import measurement.RecordProcessor
import measurement.RegisterTriggerTask
import measurement.ScheduledTask
import measurement.ServicePrefs
import measurement.SessionHelper
import measurement.UploadQueue
import measurement.UploadTrigger
import messaging.ShowMessageTask
import realtime.RealtimeClient
import reflection.FieldAction
import session.SessionController
import session.SessionState
import sheets.SettleRunnable
import timing.ConfigStore
import tuples.Pair2
import util.LogHelper
import util.TaskCallback
import values.NoValue
import work.FailureResult
import work.RetryResult
import work.WorkLog
import work.WorkerCreator
import workruntime.WorkRuntime

/**
 * The kind is fixed at construction and decides which branch of run executes; the secondary
 * constructors fix it at 12, 18 or 16.
 */
class TaskDispatcher(@JvmField val kind: Int) : Runnable {

    /**
     * The object each branch casts to its own expected type, so a target that does not match the
     * kind fails with a ClassCastException when run is called.
     */
    @JvmField
    var target: Any? = null

    /**
     * General form used when a caller supplies both the object and the kind, as the thread scan
     * does when it posts kind 9.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Fixes kind 12, which reads target as the Application whose activity lifecycle callbacks get
     * registered.
     */
    constructor(
            scanner: MemoryFixes,
            application: Application
    ) : this(/* kind = */ 12) {
        this.target = application
    }

    /**
     * Fixes kind 18, the component setup that runs on the measurement worker thread.
     */
    constructor(
            service: MeasurementService,
            options: StartupOptions
    ) : this(/* kind = */ 18) {
        this.target = service
    }

    /**
     * Fixes kind 16, which asks the trigger's owner to process pending uploads.
     */
    constructor(
            trigger: UploadTrigger,
            flag: Boolean
    ) : this(/* kind = */ 16) {
        this.target = trigger
    }

    // The kind selects which task is run against the target.
    override fun run() {
        // Any kind outside 0 to 28 falls through to the else branch and is treated as a
        // CompletionAction.
        when (kind) {
            0 -> {
                val transition = target as TransitionEndAction
                transition.container.endViewTransition(transition.view)
                transition.effect.complete()
            }
            1 -> {
                val host = target as DialogDismissHost
                host.dismissListener.onDismiss(host.dialog)
            }
            2 -> {
                val fragment = target as HostFragment
                if (fragment.pendingState != null) fragment.ensurePendingState()
            }
            3 -> (target as StateController).executePending(true)
            4 -> {
                val store = target as ConfigStore
                // getAndSet(null) is atomic, so if two calls race only the one that takes the
                // non-null pending value removes the callback from the handler.
                if ((store.callback as PendingCallback).pending.getAndSet(null) != null)
                    (store.handler as Handler).removeCallbacks(store.callback as PendingCallback)
            }
            5 -> {
                // Only Errors are caught here because drainQueue already logs and swallows
                // RuntimeExceptions from each task.
                try {
                    drainQueue()
                } catch (th: Error) {
                    // Putting the worker state back to 1 under the queue lock lets a later
                    // submission start a new drain, instead of leaving the executor marked as busy
                    // with 4 after the Error escapes.
                    synchronized((target as OrderedExecutor).queue) {
                        (target as OrderedExecutor).workerState = 1
                    }
                    throw th
                }
            }
            6 -> {
                val client = target as RealtimeClient
                // Nothing is fetched when the client reports it cannot connect.
                if (!client.canConnect()) return

                val backoff = client.metadata.readBackoff()
                // While the stored backoff window is still open, the fetch is only rescheduled.
                // For example, with endTime ten seconds from now, this branch calls scheduleRetry
                // and returns.
                if (java.util.Date(System.currentTimeMillis()).before(backoff.endTime)) {
                    client.scheduleRetry()
                    return
                }

                // Both arrays exist only so the tasks can be spread into Tasks.whenAllComplete.
                // tasks1 holds the id and token requests and tasks holds the single continuation.
                val tasks = arrayOfNulls<Task<*>>(1)
                val tasks1 = arrayOfNulls<Task<*>>(2)
                val installations = client.installations as InstallationsClient
                val task1 = installations.requestId().also { tasks1[0] = it }
                val task2 = installations.requestToken().also { tasks1[1] = it }

                // whenAllComplete succeeds after both requests finish, even if one of them fails,
                // so the continuation gets task1 and task2 and checks their outcomes itself.
                val whenAllTask = Tasks.whenAllComplete(*tasks1)

                val executor = client.executor
                val task3 =
                        whenAllTask
                                .continueWithTask(
                                        executor,
                                        StreamContinuation(
                                                client,
                                                task1,
                                                task2,
                                                4
                                        )
                                ).also { tasks[0] = it }
                // The final callback receives task3 directly and runs on the client's executor
                // once the stream continuation has finished.
                Tasks.whenAllComplete(*tasks).continueWith(executor, TaskCallback(12, client, task3))
            }
            7 -> (target as CancellableTask).cancel(true)

            8 -> {
                (this.target as ReferenceHolder).apply {
                    // Clearing both references drops whatever the holder kept alive.
                    this.second = null
                    this.first = null
                }
            }
            // Runs on the thread whose looper received this dispatcher from kind 11, so the
            // IdleHook is attached to that thread's message queue.
            9 -> Looper.myQueue().addIdleHandler(IdleHook(this))
            10 -> {
                ((target as ScopedActionLambda).flag as Ref.BooleanRef).element = true
            }
            11 -> {
                // Enumerate all threads by climbing to the top ThreadGroup
                var root: ThreadGroup = Thread.currentThread().threadGroup ?: throw NullPointerException()
                // Threads in sibling groups are only visible from the root group, so the walk
                // climbs parents until it reaches the top.
                while (root.parent != null) root = root.parent

                // Grow the array until every thread fits
                var array = arrayOfNulls<Thread>(root.activeCount())
                // A result equal to the array size may mean the list was cut short, so the array
                // doubles and the scan repeats. For example, activeCount 10 and a result of 10
                // gives a 20-slot array; a result of 14 then ends the loop.
                while (root.enumerate(array, true) == array.size) {
                    array = arrayOfNulls(array.size * 2)
                }

                // Keep only HandlerThreads
                val handlerThreads = ArrayList<HandlerThread>().apply {
                    for (t in array) {
                        // Unused trailing slots stay null and fail the is-check, so no null
                        // filtering is needed.
                        if (t is HandlerThread) add(t)
                    }
                }

                // Pair ids with handler threads that have not been seen before
                val known = target as MutableSet<Int>
                val pairs = ArrayList<Pair2<Int, HandlerThread>>().apply {
                    for (ht in handlerThreads) {
                        val tid = ht.threadId
                        // Ids of -1 are skipped, and so are ids already recorded in known.
                        val p = if (tid != -1 && !known.contains(tid)) Pair2(tid, ht) else null
                        if (p != null) add(p)
                    }
                }

                // Post an idle hook onto the looper of each newly seen thread
                for (pair in pairs) {
                    val tid = pair.first
                    val ht = pair.second
                    // A thread whose looper is still null is skipped before its id is recorded, so
                    // the next scan picks it up again.
                    val looper = ht.looper ?: continue

                    known.add(tid)

                    // The flag starts true and is handed to the callback together with the thread
                    // and a handler on its looper.
                    val flag = Ref.BooleanRef().apply { this.element = true }
                    val handler = Handler(looper)
                    val callback = ScopedActionLambda(ht, flag, handler, 0)
                    try {
                        // Posts kind 9 so the idle hook is added from inside the target thread,
                        // since addIdleHandler acts on the calling thread's queue.
                        handler.post(TaskDispatcher(callback, kind = 9))
                    } catch (_: RuntimeException) {
                        // The looper may already be quitting
                    }
                }

                (WatcherRegistry.scanHandler.value as Handler).postDelayed(this, 3000L)
            }
            12 -> {
                try {
                    // Reads the static TextLine.sCached field by reflection; passing null to get
                    // works because the field is static.
                    val field = Class.forName("android.text.TextLine").getDeclaredField("sCached")
                    field.isAccessible = true
                    val value = field.get(null)
                    // A callback is registered only when the cache exists and is an array, and
                    // FieldAction(field, 4) receives the field itself rather than its value.
                    if (value != null && value.javaClass.isArray) {
                        val callback = FieldAction(field, 4)
                        val adapter = ActivityCallbacksDelegate(callback)
                        val application = target as Application
                        application.registerActivityLifecycleCallbacks(adapter)
                    }
                } catch (_: Exception) {
                    // Suppress if reflection fails
                }
            }
            13 -> Reporter.report((this.target as ReportTask).payload)

            14 -> {
                val worker = target as ConstraintTrackingWorker
                // The delegate's class name comes from the worker input under the
                // ConstraintTrackingWorker argument key; a missing key or a non-string value
                // yields null, which TextUtils.isEmpty treats as empty.
                val className =
                        worker.b.b
                                .a
                                .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                                as? String

                if (TextUtils.isEmpty(className)) {
                    WorkLog.get().error(ConstraintTrackingWorker.b0, "No worker to delegate to.")
                    // With no class name the work ends by passing a FailureResult to Y.j, and no
                    // delegate is created.
                    worker.Y.j(FailureResult())
                } else {
                    val delegatedWorker =
                            WorkerCreator.create(worker.a, className, worker.f)
                    // The created delegate is stored in Z before the null check, so Z is null when
                    // creation fails.
                    worker.Z = delegatedWorker
                    if (delegatedWorker == null) {
                        val logger = WorkLog.get()
                        val logTag = ConstraintTrackingWorker.b0
                        logger.debug(logTag, "No worker to delegate to.")
                        worker.Y.j(FailureResult())
                    } else {
                        // The work spec is looked up by the string form of b.a; if it is gone from
                        // the database, the work fails.
                        val workSpec = WorkRuntime.getInstance(worker.a).database.workSpecDao()
                                .getWorkSpec(worker.b.a.toString())
                        if (workSpec == null) {
                            worker.Y.j(FailureResult())
                        } else {
                            val trackers = ConstraintsTracker(worker.a, WorkRuntime.getInstance(worker.a).taskExecutor, worker)
                            // The tracker is given exactly this one spec, so areAllConstraintsMet
                            // is checked against just that id.
                            trackers.replace(java.util.Collections.singletonList(workSpec))
                            if (trackers.areAllConstraintsMet(worker.b.a.toString())) {
                                WorkLog.get()
                                        .debug(
                                                ConstraintTrackingWorker.b0,
                                                "Constraints met for delegate $className"
                                        )

                                try {
                                    // The listener CallbackTask(5, worker, f, false) is attached
                                    // to the delegate's future and runs on the executor in b.d.
                                    val f = worker.Z.e()
                                    f.addListener(CallbackTask(5, worker, f, false), worker.b.d)
                                } catch (throwable: Throwable) {
                                    WorkLog.get()
                                            .debug(
                                                    ConstraintTrackingWorker.b0,
                                                    "Delegated worker $className threw exception in startWork.",
                                                    throwable
                                            )
                                    // Under the lock on i, a startWork exception ends in failure
                                    // when X is false and in a retry when X is true.
                                    synchronized(worker.i) {
                                        if (!worker.X) {
                                            worker.Y.j(FailureResult())
                                        } else {
                                            WorkLog.get()
                                                    .debug(
                                                            ConstraintTrackingWorker.b0,
                                                            "Constraints were unmet, Retrying."
                                                    )
                                            worker.Y.j(RetryResult())
                                        }
                                    }
                                }
                            } else {
                                WorkLog.get()
                                        .debug(
                                                ConstraintTrackingWorker.b0,
                                                "Constraints not met for delegate $className. Requesting retry."
                                        )
                                // Constraints not met at start lead to a retry, not a failure.
                                worker.Y.j(RetryResult())
                            }
                        }
                    }
                }
            }
            15 -> {
                val controller = target as SessionController
                // The session returns to Initial only when the controller says it should reset;
                // otherwise this does nothing.
                if (controller.shouldReset()) {
                    controller.transition(SessionState.Initial, NoValue.instance)
                }
            }
            16 -> (target as UploadTrigger).owner.processPendingUploads()
            17 -> {
                val transition = target as BackgroundTransition
                val ref = transition.tracker
                (ref.service as ActivityTracker).assertWorkerThread()
                val tracker = ref.service as ActivityTracker
                tracker.logger().info.log("Application going to the background")
                // The backgrounded mark is persisted before the in-memory flag is set, both on the
                // worker thread.
                tracker.persistedState().wasBackgrounded.set(true)
                tracker.assertWorkerThread()
                tracker.inBackground = true
                val runtime = tracker.runtime as MeasurementRuntime
                // The session timer is left alone when the config says to skip it.
                if (!runtime.config.skipsSessionTimer()) {
                    val finishFirst = runtime.config.isEnabled(null, Flags.finishSessionFirst)
                    val elapsed = transition.elapsedMillis
                    val timer = tracker.sessionTimer
                    // The flag decides only the order: with finishSessionFirst the timer is
                    // finished with the elapsed time and then its stop task is cancelled;
                    // otherwise the stop task is cancelled first.
                    if (finishFirst) {
                        timer.finish(false, false, elapsed)
                        (timer.stopTask as ScheduledTask).cancel()
                    } else {
                        (timer.stopTask as ScheduledTask).cancel()
                        timer.finish(false, false, elapsed)
                    }
                }
                tracker.logger().debug.log("Application backgrounded at: timestamp_millis", transition.timestampMillis)
            }
            18 -> {
                val service = target as MeasurementService
                service.scheduler().assertWorkerThread()
                // The components are created in a fixed order. Each call to initialize presumably
                // bumps a count, since expectedComponents is later compared against
                // initializedComponents, so a missing step shows up in that check.
                service.uploadQueue = UploadQueue(service)

                val store = LocalStore(service).apply { initialize() }
                service.store = store

                val settings = service.settings()
                val source = service.dataSource
                // The data source goes through Q_2.j before it is given to the settings.
                Q_2.j(source)
                settings.source = source

                val prefs = ServicePrefs(service).apply { initialize() }
                service.prefs = prefs

                val processor = RecordProcessor(service).apply { initialize() }
                service.recordProcessor = processor

                val connectivity = ConnectivityChecker(service).apply { initialize() }
                service.connectivity = connectivity

                val sessionHelper = SessionHelper(service).apply { initialize() }
                service.sessionHelper = sessionHelper

                service.uploadTrigger = UploadTrigger(service)

                // A mismatch is only logged; setup still goes on and the service is marked
                // initialized.
                if (service.expectedComponents != service.initializedComponents) {
                    service.logger()
                            .error
                            .log(
                                    "Not all upload components initialized",
                                    service.expectedComponents,
                                    service.initializedComponents
                            )
                }

                service.initialized = true

                with(service.scheduler()) { assertWorkerThread() }
                val cleanupStore = service.store
                MeasurementService.requireStore(cleanupStore)
                // The store is cleaned right after initialization, before the stale-row purge
                // below.
                cleanupStore.cleanUp()

                val db = service.store
                MeasurementService.requireStore(db)
                db.assertWorkerThread()
                db.assertInitialized()

                // The purge runs only when the store reports itself available.
                if (db.isAvailable()) {
                    val maxAge = Flags.triggerUriMaxAge
                    // A maximum age of 0 turns the purge off.
                    if ((maxAge.get(null) as Long) != 0L) {
                        val dbWritable = db.database()
                        // Rows whose timestamp is more than maxAge away from now in either
                        // direction are deleted. With now = 200000 and maxAge = 60000, a row at
                        // 100000 (difference 100000) is removed and one at 150000 (difference
                        // 50000) is kept.
                        val deleted = dbWritable.delete(
                                "trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                arrayOf(
                                        System.currentTimeMillis().toString(),
                                        maxAge.get(null).toString()
                                )
                        )
                        if (deleted > 0) {
                            db.logger().verbose.log(
                                    "Deleted stale trigger uris. rowsDeleted",
                                    deleted
                            )
                        }
                    }
                }

                // First-open time is written only while it is still 0, so later runs keep the
                // first value.
                if (service.prefs.firstOpenTime.get() == 0L) {
                    val firstOpenTime = service.prefs.firstOpenTime
                    service.clock()
                    firstOpenTime.set(System.currentTimeMillis())
                }

                // Pending uploads are processed only after every component and the cleanup are in
                // place.
                service.processPendingUploads()
            }
            19 -> {
                val runtime = target as MeasurementRuntime
                val checker = runtime.eligibilityChecker
                MeasurementRuntime.requireChecker(checker)
                checker.assertWorkerThread()

                // Only an eligibility state of 1 starts registration, on a new thread that runs
                // RegisterTriggerTask(3) with the registrar.
                if (checker.eligibilityState() == 1L) {
                    val registrar = runtime.triggerRegistrar
                    MeasurementRuntime.requireRegistrar(registrar)
                    val task = RegisterTriggerTask(3)
                    task.registrar = registrar
                    Thread(task).start()
                } else {
                    val log = runtime.log
                    MeasurementRuntime.requireLog(log)
                    log.warn.log("registerTrigger called but app not eligible")
                }
            }
            20 -> {
                val scroller = target as LicenseScroller
                // Finds the line that contains offset w0 in v0's text layout and scrolls u0 so the
                // top of that line is at the top.
                val lineForOffset =
                    (scroller.activity as OssLicensesActivity).v0.layout.getLineForOffset((scroller.activity as OssLicensesActivity).w0)
                val lineTop =
                    (scroller.activity as OssLicensesActivity).v0.layout.getLineTop(lineForOffset)
                (scroller.activity as OssLicensesActivity).u0.scrollTo(0, lineTop)
            }
            21 -> {
                val wakeLock = this.target as WakeLockWrapper
                // Everything runs under the wrapper's lock, so a release from the holder cannot
                // interleave with this timeout release.
                synchronized(wakeLock.lock) {
                    val held: Boolean = wakeLock.isHeld()
                    if (held) {
                        Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        // If the lock is still held after the forced release, the count is set to
                        // 1 so that a single releaseOnce drops the last hold.
                        wakeLock.forceRelease()
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1
                            wakeLock.releaseOnce()
                        }
                    }
                }
            }
            22 -> {
                val task = target as ShowMessageTask
                val host = task.messageDisplay.windowHost
                val active = host.activeBinding
                // A message counts as already shown only when a binding is active and its root
                // view is actually visible; a null binding means nothing is shown.
                val alreadyShown = if (active == null) false else active.rootView().isShown

                val binding = task.binding
                if (alreadyShown) {
                    DisplayLog.warn("Fiam already active. Cannot show new Fiam.")
                } else {
                    val activity = task.activity
                    // A finishing or destroyed activity has no usable window, so nothing is added.
                    if (activity.isFinishing || activity.isDestroyed) {
                        DisplayLog.warn("Activity is finishing or does not have valid window token. Cannot show FIAM.")
                    } else {
                        val config = binding.layoutConfig()
                        val width = config.width
                        val height = config.height
                        val flags = config.flags
                        // The width, height, flags and gravity all come from the binding's layout
                        // config, while the window type and format are fixed numbers.
                        val layoutParams = WindowManager.LayoutParams(width, height, 1003, flags, -3)

                        val insets = WindowHost.getInsets(activity)
                        // When the vertical bits of gravity (mask 0x30) equal 48, the window is
                        // pushed down by the top inset so it clears that area.
                        if ((config.gravity and 0x30) == 48) layoutParams.y = insets.top

                        layoutParams.dimAmount = 0.3f
                        layoutParams.gravity = config.gravity
                        layoutParams.windowAnimations = 0

                        val windowManager = activity.getSystemService("window") as WindowManager
                        windowManager.addView(binding.rootView(), layoutParams)

                        // The insets are read again after addView and only logged.
                        val insetsAfter = WindowHost.getInsets(activity)
                        DisplayLog.logPair("Inset (top, bottom)", insetsAfter.top, insetsAfter.bottom)
                        DisplayLog.logPair("Inset (left, right)", insetsAfter.left, insetsAfter.right)

                        // Only banner bindings get swipe-to-dismiss, and PairedCallback(binding,
                        // 24) is the action that runs on dismiss.
                        if (binding is BannerBinding) {
                            val dismissAction = PairedCallback(binding, 24)
                            val touchListener: SwipeDismissListener =
                                    if (config.width == -1) {
                                        SwipeDismissListener(binding.dismissView(), dismissAction)
                                    } else {
                                        WindowSwipeDismissListener(
                                                binding.dismissView(),
                                                dismissAction,
                                                layoutParams,
                                                windowManager,
                                                binding
                                        )
                                    }
                            binding.dismissView().setOnTouchListener(touchListener)
                        }
                        // Recording the binding here is what makes the next request see a message
                        // as already active.
                        host.activeBinding = binding
                    }
                }

                if (binding.layoutConfig().animate) {
                    val messageDisplay = task.messageDisplay

                    val view = binding.rootView()
                    // The view starts invisible and is moved up by its own measured height. For
                    // example, a measured height of 120 gives the point (0, -120) as the
                    // translation.
                    view.alpha = 0f
                    view.measure(-2, -2)
                    val height = view.measuredHeight
                    val point = Point(0, -1 * height)

                    view.animate()
                            .translationX(point.x.toFloat())
                            .translationY(point.y.toFloat())
                            .setDuration(1L)
                            .setListener(SlideInListener(view, messageDisplay.application))
                }
            }
            23 -> {
                while (true) {
                    val runner = target as JobRunner
                    // Taking the next task under the runner's lock keeps workers from taking the
                    // same job, and a null result ends the loop.
                    val job = synchronized(runner) {
                        runner.awaitNextTask()
                    } ?: return

                    val queue = job.queue!!
                    val loggable = JobRunner.logger.isLoggable(Level.FINE)

                    // Timing is recorded only when FINE logging is on; otherwise startTime stays
                    // -1 and is never read.
                    val startTime = if (loggable) {
                        val now = System.nanoTime()
                        JobLogs.log(job, queue, "starting")
                        now
                    } else -1L

                    try {
                        JobRunner.runTask(runner, job)
                    } catch (th: Throwable) {
                        try {
                            val backend = runner.backend
                            (backend.payload as ThreadPoolExecutor).execute(this)
                            throw th
                        } finally {
                            // The failure log runs in finally, so it is written even if
                            // re-submitting throws.
                            if (loggable) {
                                JobLogs.log(job, queue, "failed a run in " + JobLogs.formatDuration(System.nanoTime() - startTime))
                            }
                        }
                    }
                    if (loggable) {
                        JobLogs.log(job, queue, "finished run in " + JobLogs.formatDuration(System.nanoTime() - startTime))
                    }
                }
            }
            24 -> {
                val settle = target as SettleRunnable
                // Clearing isPosted first lets continueSettlingTo post this runnable again.
                settle.isPosted = false

                val dragHelper = ((settle.behavior as BottomSheetBehavior<*>).K)

                // While continueSettling on K reports progress, settling carries on toward
                // targetState; once it stops, B is called with the target state, but only if J
                // equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settle.continueSettlingTo(settle.targetState)
                } else {
                    val bottomSheetBehavior = (settle.behavior as BottomSheetBehavior<*>)
                    if (bottomSheetBehavior.J == 2) {
                        bottomSheetBehavior.B(settle.targetState)
                    }
                }
            }
            25 -> {
                val view = target as A0_2
                // f0 is cleared before drawableStateChanged, so the refreshed state is computed
                // with it unset.
                view.f0 = null
                view.drawableStateChanged()
            }
            26 -> {
                val toolbar = target as Toolbar
                val actionMenuView = toolbar.a_3
                if (actionMenuView != null) {
                    val actionMenuPresenter = actionMenuView.e
                    // Nothing happens when a_3 or its e is null.
                    actionMenuPresenter?.l()
                }
            }
            27 -> drainPending()
            28 -> {
                val action = target as ResumeAction
                action.owner.onResume()
            }
            else -> {
                val action = target as CompletionAction
                action.owner.onComplete()
            }
        }
    }

    // Runs queued tasks until the queue is empty; restores the interrupt flag afterwards.
    fun drainQueue() {
        var started = false
        var interrupted = false
        try {
            while (true) {
                val executor = target as OrderedExecutor
                val runnable = synchronized(executor.queue) {
                    if (!started) {
                        if (executor.workerState == 4) {
                            return
                        }
                        executor.workerRunCount += 1L
                        executor.workerState = 4
                        started = true
                    }
                    val next = executor.queue.poll() as Runnable?
                    if (next == null) {
                        executor.workerState = 1
                        return
                    }
                    next
                }

                // Thread.interrupted clears the flag, so every task runs with the flag off; any
                // interrupt seen is kept and restored in finally once the drain ends.
                interrupted = interrupted or Thread.interrupted()
                try {
                    runnable.run()
                } catch (e: RuntimeException) {
                    // A RuntimeException from one task is logged and the loop goes on to the next;
                    // Errors escape to kind 5.
                    LogHelper.error("SequentialExecutor", "Exception while executing runnable $runnable", e)
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Under the lock on a, the pending value in f is taken and f is reset to B_2.k. j is then
     * called with the taken value outside the lock, so new values can be queued while it runs.
     */
    private fun drainPending() {
        val liveData = target as B_2

        val pending = synchronized(liveData.a) {
            val value = liveData.f // pending value
            liveData.f = B_2.k // reset holder
            value
        }
        liveData.j(pending)
    }

}
