/*
 * Wraps a one-argument block as a suspend lambda that can be started with only a continuation.
 * invoke builds a fresh copy through create and runs invokeSuspend, which calls the block with
 * that copy as its continuation.
 */
package app.datastore3

import continuations.Continuation2
import core.Unit
import functions.Function1
import Oh.SuspendLambda
import support.ResultSupport
import suspension.CoroutineSingletons

class DelegatingCoroutine(block: DelegatedBlock, completion: Continuation2<*>?) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0
    /**
     * Stored under the general Function1 type, and create casts it back to DelegatedBlock when
     * making a copy.
     */
    val block: Function1<Any?, Any?> = block

    override fun create(completion: Continuation2<*>): Continuation2<*> {
        return DelegatingCoroutine(this.block as DelegatedBlock, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation2<*>) as DelegatingCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultSupport.throwOnFailure(result)
                // Set before the call so that if the block suspends, the later resume enters
                // branch 1 rather than calling the block again.
                this.label = 1
                val invoke = this.block.invoke(this)
                if (invoke == coroutineSuspended) {
                    return coroutineSuspended
                }
                return invoke
            }
            1 -> {
                ResultSupport.throwOnFailure(result)
                // After a resume, the block's value arrives as result and is returned unchanged,
                // which matches the direct-return path above.
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
