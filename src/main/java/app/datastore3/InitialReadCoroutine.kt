/*
 * Keeps the store's update source collected for as long as its coroutine lives.
 * CollectScopeCoroutine launches it lazily inside the producer scope. Its body collects
 * store.updateFlow.source into NotificationCollector.INSTANCE and has no normal return value.
 */
package app.datastore3

import continuations.Continuation2
import core.Unit
import functions.Function2
import jobs.CoroutineScope
import Oh.SuspendLambda
import support.ResultSupport
import suspension.CoroutineSingletons

class InitialReadCoroutine(val store: ListSharingConfig, completion: Continuation2<*>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        // The scope argument is discarded, because the body needs only the store.
        return InitialReadCoroutine(store, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The body never completes normally, so the caller always sees a suspension.
        (create(p1 as CoroutineScope, p2 as Continuation2<*>) as InitialReadCoroutine).invokeSuspend(Unit.INSTANCE)
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label == 1) {
                ResultSupport.throwOnFailure(result)
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            ResultSupport.throwOnFailure(result)
            this.label = 1
            // Label 1 is recorded first so that a resume after suspension takes the label-1
            // branch.
            if (this.store.updateFlow.source.collect(NotificationCollector.INSTANCE, this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        // This line is reached only when collect returns without suspending or the coroutine is
        // resumed at label 1. Either way, collection has ended, which this body does not expect.
        throw KotlinNothingValueException()
    }
}
