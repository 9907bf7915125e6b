/*
 * Runs one of several unrelated deferred actions, picked by the integer kind when run() is called.
 * The owner and the three arg slots are untyped and each branch casts them to the types it
 * expects, so a caller must pair each kind with matching arguments or the cast fails with a
 * ClassCastException. The branches do these jobs: process an awaited task result, run a service
 * request, pass a config pair to a consumer, release a texture surface, schedule an event, wait on
 * a capture session release, forward camera capture callbacks, and report an extension
 * registration outcome.
 */
package app.compare

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import app.base.FrameState
import app.compose.util.FutureResult
import app.compose.util.getDefaultInstance
import app.event2.EventHubTask
import app.event2.ExtensionEntry
import app.event2.ExtensionError
import app.event2.OwnerHolder
import app.screens.logDebug
import app.screens.logWarning
import camera.control.CaptureCallbackHolder
import camera.control.CaptureKey
import camera.control.PendingCaptures
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import common.ActivityContext
import common.Logger2
import common.ServiceRequest
import common.SurfaceHandle
import completion.ResultCallback
import configuration.ConfigHolder
import configuration.ResultPair
import dispatch.EventScheduler
import events.EventCallback
import events.EventRequest
import execution.ExecutorQueue
import firestore.ResultHolder
import functions.ValueCallback
import futures.FutureCombiner
import futures.Futures
import preview.TextureViewHolder
import requests.CallbackHandle
import requests.RequestRunner
import results.TaskResult
import scheduling.SchedulerCallback
import tasks.ReleaseTask
import transport.TransportFactory
import java.util.concurrent.ExecutionException

/**
 * Any kind outside 0 to 8 falls to the else branch, which treats arg1 as the hub and owner as a
 * nullable callback.
 */
class DispatchRunnable(val owner: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val processor = owner as ResultProcessor
                val future = arg1 as TaskCompletionSource<TaskResult>
                val context = arg2 as Context
                val holder = arg3 as ResultHolder

                try {
                    // Tasks.await blocks this thread until the task finishes and throws
                    // IllegalStateException on the main thread, so this runnable has to run on a
                    // background executor.
                    val result = Tasks.await(future.task)
                    processor.process(context, result, holder)
                } catch (e: InterruptedException) {
                    // If the task fails or the wait is interrupted, the error is rethrown
                    // unchecked and processor.process is skipped.
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }
            }
            1 -> {
                val runner = owner as RequestRunner
                val request = arg1 as ServiceRequest
                val handle = arg2 as CallbackHandle
                val callback = arg3 as ResultCallback
                try {
                    // The callback is told to complete only after execute returns. A
                    // RuntimeException from execute, or from complete itself, goes to fail
                    // instead, while an Error still propagates.
                    runner.delegate.execute(request, handle)
                    callback.complete(null)
                } catch (e: RuntimeException) {
                    callback.fail(e)
                }
            }
            2 -> {
                val holder = owner as ConfigHolder
                val context = arg1 as HashMap<String, Any?>
                val update = arg3 as HashMap<String, Any?>
                val callback = arg2 as ActivityContext
                // The controller is refreshed before the consumer receives the pair, so the
                // consumer sees the refreshed state.
                callback.controller().refresh()
                val result = ResultPair(context, update)
                holder.consumer.accept(result)
            }
            3 -> {
                val holder = owner as TextureViewHolder
                val surface = arg1 as Surface
                val future = arg2 as FutureResult
                val listener = arg3 as SurfaceHandle

                Logger2.debug("TextureViewImpl", "Safe to release surface.")
                // The pending listener is released and then nulled, so a later release finds
                // nothing left to run again.
                holder.pendingRelease?.let { internalListener ->
                    internalListener.release()
                    holder.pendingRelease = null
                }
                surface.release()

                // Only clear the state that still belongs to this release.
                if (holder.surfaceFuture === future) {
                    holder.surfaceFuture = null
                }
                if (holder.surfaceRequest === listener) {
                    holder.surfaceRequest = null
                }
            }
            4 -> {
                val scheduler = owner as EventScheduler
                val request = arg1 as EventRequest
                val response = arg2 as SchedulerCallback
                val callback = arg3 as EventCallback

                try {
                    // An unknown backend name is not thrown. It is logged and handed to response
                    // as an IllegalArgumentException, the same path that the catch below uses for
                    // other errors.
                    val backend = scheduler.backendRegistry.get(request.backendName)
                    if (backend == null) {
                        val error = "Transport backend '${request.backendName}' is not registered"
                        EventScheduler.logger.warning(error)
                        response.onScheduled(IllegalArgumentException(error))
                    } else {
                        val task = (backend as TransportFactory).decorate(callback)
                        (scheduler.queue as ExecutorQueue).execute(ReleaseTask(scheduler, request, task, 17))
                        // A null argument to onScheduled reports success, and it is sent only
                        // after the wrapped task is queued.
                        response.onScheduled(null)
                    }
                } catch (e: Exception) {
                    EventScheduler.logger.warning("Error scheduling event " + e.message)
                    response.onScheduled(e)
                }
            }
            5 -> {
                val holder = owner as PendingCaptures
                val captureKey = arg1 as CaptureKey
                val frameState = arg2 as FrameState
                val listener = arg3 as Runnable

                // The key is dropped from pendingKeys before the session is released, so it no
                // longer counts as pending while the release is in flight.
                holder.pendingKeys.remove(captureKey)
                val tagViewTemplate = holder.releaseSession(captureKey)

                // The frame state is acquired before its completion future is wrapped. The
                // combined future then waits for both the session release and the frame
                // completion.
                frameState.acquire()
                val futures = ArrayList(
                    listOf(
                        tagViewTemplate,
                        Futures.wrap(frameState.completion)
                    )
                )
                val combiner = FutureCombiner(
                    futures,
                    false,
                    getDefaultInstance()
                )
                // The listener runs once the combiner finishes, on the default executor instance.
                combiner.addListener(listener, getDefaultInstance())
            }
            6 -> {
                // Kinds 6, 7 and 8 pass the camera callback straight to holder.callback on this
                // thread, as onCaptureCompleted, onCaptureProgressed and onCaptureFailed.
                val holder = owner as CaptureCallbackHolder
                val session = arg1 as CameraCaptureSession
                val request = arg2 as CaptureRequest
                val result = arg3 as TotalCaptureResult
                (holder.callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureCompleted(session, request, result)
            }
            7 -> {
                val holder = owner as CaptureCallbackHolder
                val session = arg1 as CameraCaptureSession
                val request = arg2 as CaptureRequest
                val result = arg3 as CaptureResult
                (holder.callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureProgressed(session, request, result)
            }
            8 -> {
                val holder = owner as CaptureCallbackHolder
                val session = arg1 as CameraCaptureSession
                val request = arg2 as CaptureRequest
                val failure = arg3 as CaptureFailure
                (holder.callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureFailed(session, request, failure)
            }
            else -> {
                val hub = arg1 as OwnerHolder
                val extensionClass = arg2 as Class<*>
                val error = arg3 as ExtensionError
                val callback = owner as ValueCallback?

                callback?.let {
                    // The caller's callback is queued with the original registration error whether
                    // registration succeeded or not.
                    hub.submit(EventHubTask(it, error, 1))
                }

                val shared = OwnerHolder.shared
                // On success only the hub state is refreshed. On failure the extension is
                // unregistered and a second task with no callback reports how that went.
                if (error == ExtensionError.None) {
                    logDebug("MobileCore", "EventHub", "Extension ${extensionClass} registered successfully")
                    hub.updateState()
                } else {
                    logWarning("MobileCore", "EventHub", "Extension ${extensionClass} registration failed with error $error")
                    val extensionName = extensionClass.name
                    // Entries are keyed by the class's fully qualified name. If one is found, its
                    // runner is shut down and the unregister result is None. If none is found, the
                    // result is ExtensionNotRegistered.
                    val removed = hub.registeredExtensions.remove(extensionName) as ExtensionEntry?

                    val responseError = if (removed != null) {
                        removed.runner.shutdown()
                        hub.updateState()
                        logDebug("MobileCore", "EventHub", "Extension ${extensionClass} unregistered successfully")
                        ExtensionError.None
                    } else {
                        logWarning(
                            "MobileCore", "EventHub",
                            "Extension ${extensionClass} unregistration failed as extension was not registered"
                        )
                        ExtensionError.ExtensionNotRegistered
                    }

                    hub.submit(EventHubTask(null, responseError, 0))
                }
            }
        }
    }
}
