/*
 * Produces the store's data into a producer scope's channel while a lazily launched job runs the
 * initial read. CollectScopeCoroutine is a two-argument suspend lambda. invoke makes a copy
 * holding the scope through create, then runs invokeSuspend, whose label field records where to
 * resume. On the first pass it launches InitialReadCoroutine as a child of the scope. It hands
 * that job to both wrappers around store.internalDataFlow and collects the result into a
 * ChannelSendCollector bound to the same scope.
 */
package app.datastore3

import callbacks.JobCancelLambda
import channels.ProducerScope
import continuations.Continuation2
import core.Unit
import flows.ChannelSendCollector
import flows.CompletionFlow
import flows.TransformedFlow
import functions.Function2
import jobs.CoroutineBuilders
import jobs.CoroutineStart
import Oh.SuspendLambda
import support.ResultSupport
import suspension.CoroutineSingletons

class CollectScopeCoroutine(val store: ListSharingConfig, completion: Continuation2<*>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the ProducerScope set by create, and invokeSuspend reads it only on the first pass.
     */
    var scope: Any? = null
    var label = 0

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        val continuation = CollectScopeCoroutine(this.store, completion)
        continuation.scope = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ProducerScope, p2 as Continuation2<*>) as CollectScopeCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                ResultSupport.throwOnFailure(result)
                val scope = this.scope as ProducerScope
                // The job is launched with LAZY start and is passed to both JobStartLambda and
                // JobCancelLambda below, so the flow and its completion wrapper share the same
                // job.
                val async = CoroutineBuilders.launch(scope, null, CoroutineStart.LAZY, InitialReadCoroutine(this.store, null), 1)
                val newContext = this.store.internalDataFlow
                val access = JobStartLambda(async, null)
                val catch = TransformedFlow(access, newContext)
                val backPressure = JobCancelLambda(2, null, async)
                val flow = CompletionFlow(catch, backPressure)
                val collector = ChannelSendCollector(scope, 1)
                // The label is set to 1 before collect, so a resume after suspension enters branch
                // 1, which only checks the result for failure.
                this.label = 1
                if (flow.collect(collector, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                ResultSupport.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit.INSTANCE
    }
}
