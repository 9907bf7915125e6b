/*
 * Keeps the step label, resume value, a FlowCollector and a ConfigIntent for FlowMapper.emit, so
 * emission can continue after a suspension.
 */
package app.auth;

import app.config.ConfigIntent;

import app.mapping.FlowMapper;

import kotlinx.coroutines.flow.FlowCollector;

// Suspended state of FlowMapper.emit.
public final class RedirectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Only owner is set by the constructor; collector and configIntent start as null.
     */
    public FlowCollector collector;
    public ConfigIntent configIntent;
    public final FlowMapper owner;
    public int label;
    public java.lang.Object result;

    public RedirectContinuation(FlowMapper owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ((FlowMapper) this.owner).emit(null, this);
    }
}
