/*
 * Closes the given DrawerState inside a coroutine, run as a two-step state machine. In step 0 it
 * calls close and returns COROUTINE_SUSPENDED if close suspends. Resumption lands in step 1, which
 * only rethrows a failure from close. create copies the block with a new continuation, and invoke
 * runs that copy from step 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.offers2

import drawer.DrawerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class CollectLaunchBlockF(
    val source: DrawerState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the resume point: 0 before starting and 1 after close was called; any other value
     * throws.
     */
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CollectLaunchBlockF(source, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as CollectLaunchBlockF).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // label is set before calling close, so resuming after a suspension goes to step 1
                // instead of closing again.
                label = 1
                if (source.close(this) == suspended) {
                    return suspended
                }
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
