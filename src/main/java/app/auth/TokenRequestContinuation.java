/*
 * Keeps the step label, resume value and a spare SyncHolder slot for SyncHolder.fetchOpenIdConfig
 * across a suspension.
 */
package app.auth;

import app.sync.SyncHolder;

// Suspended state of SyncHolder.fetchOpenIdConfig.
public final class TokenRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SyncHolder owner;
    public int label;
    public java.lang.Object result;
    public SyncHolder service;

    public TokenRequestContinuation(SyncHolder owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // The OR keeps the low bits, so step 2 becomes -2147483646 before fetchOpenIdConfig is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return ((SyncHolder) this.owner).fetchOpenIdConfig(this);
    }
}
