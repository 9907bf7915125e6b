/*
 * Keeps the step label, resume value and a second SyncHolder slot for SyncHolder.fetchAuthConfig
 * across a suspension.
 */
package app.auth;

import app.sync.SyncHolder;

// Suspended state of SyncHolder.fetchAuthConfig.
public final class ExchangeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SyncHolder owner;
    public int label;
    public java.lang.Object result;
    /**
     * Unlike owner, this slot is not final and is not set by the constructor, so it starts as
     * null.
     */
    public SyncHolder service;

    public ExchangeContinuation(SyncHolder owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ((SyncHolder) this.owner).fetchAuthConfig(this);
    }
}
