/*
 * Stores the resume result and a label for a suspended FlowMapper.emit call. On resumption it
 * re-enters emit with a null value and itself as the continuation.
 */
package app.invite.mapper;

import app.mapping.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of a suspending FlowMapper.emit call
public final class SuspendWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper owner;

    public SuspendWrapper(FlowMapper owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit and keeps the lower bits; e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
