/*
 * Holds the suspended-call state of SyncHolder.addToShoppingList. When resumed, invokeSuspend
 * records the value, flags label, and calls addToShoppingList again with a null first argument and
 * this object, so the method continues from the step saved in label.
 */
package app.service;

import app.sync.SyncHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceClearContinuation extends ContinuationImpl {

    public final SyncHolder service;
    public Object result;
    public int label;
    public SyncHolder cachedService;

    public ServiceClearContinuation(SyncHolder service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks that the call resumes from this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.service.addToShoppingList(null, this);
    }
}
