package fetch

import androidx.lifecycle.W_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.w_2

/**
 * Continuation state of the suspending call [I6.c_2.u]; resuming re-enters that call.
 */
class CacheContinuation(completion: Continuation<Any?>?) : Oh.c_2(completion) {
    var owner: W_2? = null
    var ref: w_2? = null
    var result: Any? = null
    var stateBits: Int = 0

    /**
     * Stores the result before re-entering, because the call reads it from this state object.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this state as resumed, so the re-entered call reads the
        // stored result instead of starting over.
        stateBits = stateBits or Int.MIN_VALUE
        return I6.c_2.u(null, this)
    }
}
