/*
 * Runs a two-step resumable body that switches on label. On first entry it calls H_2.m with 200
 * and itself, and returns early if that gives COROUTINE_SUSPENDED. On resumption it continues at
 * label 1. Both paths then call focusRequester.b(). Exceptions other than CancellationException
 * end the body with Unit, and CancellationException is rethrown.
 */
package app.ui.screen

import java.util.concurrent.CancellationException
import ni.F_2
import ni.H_2

/** Waits briefly, then requests focus; failures other than cancellation are ignored. */
class DelayedActionCoroutine(val focusRequester: N0.o_2, completion: Mh.d_2<Any?>?) : Oh.j_2(2, completion), Function2<F_2, Mh.d_2<Any?>, Any?> {
    /**
     * 0 means not yet started and 1 means H_2.m was already called; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0

    /**
     * Returns a fresh instance with label 0 and the same focusRequester; value is ignored.
     */
    public override fun create(value: Any?, completion: Mh.d_2<*>): Mh.d_2<Unit> {
        @Suppress("UNCHECKED_CAST")
        return DelayedActionCoroutine(this.focusRequester, completion as Mh.d_2<Any?>) as Mh.d_2<Unit>
    }

    override fun invoke(p1: F_2, p2: Mh.d_2<Any?>): Any? {
        return (create(p1, p2) as DelayedActionCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = Nh.a_2.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                C6.f_2.d0(result)
                try {
                    // Set before calling H_2.m so a later resumption enters branch 1 instead of
                    // repeating the call.
                    this.label = 1
                    if (H_2.m(200L, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    return Unit
                }
            }
            1 -> {
                try {
                    C6.f_2.d0(result)
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    return Unit
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            this.focusRequester.b()
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
        }
        return Unit
    }
}
