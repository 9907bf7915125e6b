/*
 * Holds resume state for EntitlementRepository.sync, with state keeping the repository across the
 * suspension. invokeSuspend stores the result, sets label's sign bit to mark a resume and
 * re-enters sync.
 */
package app.auth3;

import entitlement.EntitlementRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public EntitlementRepository state;
    public Object result;
    public int label;
    public final EntitlementRepository owner;

    public SyncContinuation(EntitlementRepository entitlementRepository, Continuation continuation) {
        super(continuation);
        this.owner = entitlementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(null, this);
    }
}
