/*
 * Keeps the resume state for a suspending ValueEmitter.emit call. Resuming stores the delivered
 * value, flags label and calls emit again with this object.
 */
package app.continuation;

import Oh.ContinuationImpl;

import coroutines.Continuation;

public final class StateContinuation extends ContinuationImpl {

    public final ValueEmitter emitter;

    public Object result;

    public int label;

    public StateContinuation(ValueEmitter valueEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = valueEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
