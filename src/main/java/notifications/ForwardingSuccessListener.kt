/*
 * Passes each success result straight to callback. dispose, while holding q_2.b, replaces q_2.h
 * with the result of s1 on that list and this callback, and calls q_2.a() only after the lock is
 * released.
 */
package notifications

import G0.h
import G0.q_2
import Jh.n_2
import com.google.android.gms.tasks.OnSuccessListener

class ForwardingSuccessListener(val kind: Int, val callback: (Any?) -> Unit) : OnSuccessListener<Any?>, h {
    public override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }

    public override fun dispose() {
        val listener: (Any?) -> Unit = callback
        synchronized(q_2.b) {
            q_2.h = n_2.s1(q_2.h as Iterable<*>, listener)
        }
        q_2.a()
    }
}
