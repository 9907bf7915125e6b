/*
 * Keeps the step label and resume value for FlowMapper.emit so the mapper can continue after a
 * suspension.
 */
package app.suggestions;

import app.mapping.FlowMapper;

// Suspended state of FlowMapper.emit.
public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowMapper owner;
    public int label;
    public java.lang.Object result;

    public UpdateContinuation(FlowMapper owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Step 2 becomes -2147483646 after this OR, and masking with Integer.MAX_VALUE gives 2
        // back.
        this.label |= Integer.MIN_VALUE;
        return ((FlowMapper) this.owner).emit(null, this);
    }
}
