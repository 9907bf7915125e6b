/*
 * Keeps the step label, resume value and a spare SyncHolder slot for
 * SyncHolder.discoverConfiguration across a suspension.
 */
package app.auth;

import app.sync.SyncHolder;

// Suspended state of SyncHolder.discoverConfiguration.
public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SyncHolder owner;
    public int label;
    public java.lang.Object result;
    public SyncHolder service;

    public RefreshContinuation(SyncHolder owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Step 1 becomes -2147483647 after this OR; discoverConfiguration is then re-entered with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return ((SyncHolder) this.owner).discoverConfiguration(this);
    }
}
