/*
 * Emits the store's current value to a collector, then keeps emitting newer values from the
 * in-memory cache. It first reads a ReadState on the store scope's coroutine context through
 * ReadStateLambda, then branches on its kind. A DataState is emitted, an UninitializedState or
 * ReadExceptionState throws, and a FinalState ends the flow. The label field marks the resume
 * point across the read, the emit and the cache collection. The value and result fields carry the
 * collector and the emitted state across each suspension.
 */
package app.datastore3

import adapters.CollectorAdapter
import collectors.ConditionalCollector
import continuations.Continuation2
import core.Unit
import flows.CacheFlow
import flows.ThrowingCollector
import flows.TransformedFlow
import flows.ValueCollector
import functions.Function2
import jobs.CoroutineBuilders
import Oh.SuspendLambda
import support.ResultSupport
import suspension.CoroutineSingletons

class UpdateDataCoroutine(val store: ListSharingConfig, completion: Continuation2<*>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the DataState just emitted, so that branch 2 can pass it on to the cache filter once
     * emit resumes.
     */
    var result: DataState? = null
    var label = 0
    /**
     * Starts as the ValueCollector given to create and keeps it across suspensions; it is cleared
     * before the final collection.
     */
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        val continuation = UpdateDataCoroutine(this.store, completion)
        continuation.value = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ValueCollector, p2 as Continuation2<*>) as UpdateDataCoroutine).invokeSuspend(Unit.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = Unit.INSTANCE
        var transform: ReadState?
        var transform2: ValueCollector
        var emitted = false
        when (this.label) {
            0 -> {
                ResultSupport.throwOnFailure(result)
                transform2 = this.value as ValueCollector
                this.value = transform2
                this.label = 1
                val load = this.store.scope.getCoroutineContext()
                val applyTransform = ReadStateLambda(this.store, null)
                // A return that is not a suspension is the ReadState itself; otherwise the
                // ReadState arrives later as result in branch 1.
                val read = CoroutineBuilders.withContext(load, applyTransform, this)
                if (read == coroutineSuspended) {
                    return coroutineSuspended
                }
                transform = read as ReadState?
            }
            1 -> {
                val transform3 = this.value as ValueCollector
                ResultSupport.throwOnFailure(result)
                transform2 = transform3
                transform = result as ReadState?
            }
            2 -> {
                transform = this.result
                val updateLock = this.value as ValueCollector
                ResultSupport.throwOnFailure(result)
                transform2 = updateLock
                // Marks that this state's value was already emitted, so the state checks below are
                // skipped and control goes straight to the cache.
                emitted = true
            }
            3 -> {
                ResultSupport.throwOnFailure(result)
                return unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (!emitted) {
            // For example, a DataState holding 5 emits 5 and resumes in branch 2. A null state, or
            // any other kind, matches no branch and goes to the cache without emitting.
            if (transform is DataState) {
                val t = transform.value
                this.value = transform2
                this.result = transform
                this.label = 2
                if (transform2.emit(t, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            } else {
                if (transform is UninitializedState) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                if (transform is ReadExceptionState) {
                    // The failure stored by the read is rethrown unchanged to whoever collects.
                    throw transform.readException
                }
                if (transform is FinalState) {
                    return unit
                }
            }
        }
        // Keep following the in-memory cache after the first read.
        val cache = this.store.inMemoryCache.flow as CacheFlow
        val notFinal = StatePredicate(2, null)
        val untilFinal = TransformedFlow(cache, notFinal, 2)
        // The first state read is handed to the filter, which judges later cache states against
        // it.
        val newerOnly = NewerVersionFilter(transform, null)
        // Cleared so that while suspended in the cache collection this object no longer references
        // the collector or the state.
        this.value = null
        this.result = null
        this.label = 3
        // A ThrowingCollector carries a stored error, which is rethrown here instead of
        // collecting.
        if (transform2 is ThrowingCollector) {
            throw transform2.error
        }
        val emitter = CollectorAdapter(transform2, 9)
        val dropping = kotlin.jvm.internal.s_2()
        // With label 3 set, a resume after the cache collection ends returns Unit from branch 3.
        val collected = untilFinal.collect(ConditionalCollector(dropping, emitter, newerOnly), this)
        if (collected == coroutineSuspended) {
            return coroutineSuspended
        }
        return unit
    }
}
