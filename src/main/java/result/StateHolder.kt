/*
 * Pairs a non-null value with a ProgressDialogState and, during construction, stores the creating
 * thread's id in its own ThreadIdHolder.
 */
package result

import app.libraries.ProgressDialogState
import java.util.concurrent.atomic.AtomicBoolean
import threads.ThreadIdHolder

public class StateHolder<T : Any>(public val t: T, public val stateRunner: ProgressDialogState) {
    // id of the thread that created this holder
    public val threadIdHolder = ThreadIdHolder()

    private val released = AtomicBoolean(false)
    init {
        threadIdHolder.threadId = Thread.currentThread().id
    }
}
