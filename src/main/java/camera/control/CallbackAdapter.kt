package camera.control

import android.hardware.camera2.CameraCharacteristics
import app.base.ImageReadyListener
import kotlin.jvm.internal.Ref

/**
 * Wraps a single target object and forwards each callback to it, cast to the type that callback expects.
 */
class CallbackAdapter(
    private val callback: Any
) : ImageReadyListener, EventHistoryHandler, RepeatingStartHandler {
    /**
     * Requires the wrapped object to be CameraProperties, otherwise ClassCastException.
     */
    fun <T : Any?> getEntry(key: CameraCharacteristics.Key<T>): T = (callback as CameraProperties).getEntry(key)

    /**
     * Requires the wrapped object to be a ZslControl.
     */
    override fun onImageReady(reader: ImageSource) {
        val zslControl = callback as ZslControl
        try {
            // A null image means nothing new was available, so nothing is submitted.
            reader.acquireLatestImage()?.let {
                zslControl.imageBuffer.submitImage(it)
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException is logged and dropped instead of propagating to the caller.
            Logger.e("ZslControlImpl", "Failed to acquire latest image IllegalStateException = ${e.message}")
        }
    }

    override fun onInsertResult(result: Any) {
        // The wrapped object must be a Ref.ObjectRef whose element is an Event.
        val processedEvent = callback as Ref.ObjectRef<*>
        // result must be a Boolean; only a false result is logged.
        if (!(result as Boolean)) {
            Log.d(
                "MobileCore",
                "EventHub",
                "Failed to insert Event(${(processedEvent.element as Event).payload}) into EventHistory database"
            )
        }
    }

    override fun getWaitForRepeatingRequestStart(afMode: RepeatingRequest): String {
        // Keep the completer so the waiter can finish once the repeating request has started
        val waiter = callback as RepeatingRequestWaiter
        // The passed request is stored as the waiter's completer before the label is built.
        waiter.completer = afMode
        return "WaitForRepeatingRequestStart[$waiter]"
    }
}
