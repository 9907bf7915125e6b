/*
 * Keeps the step label and resume value for FilteredCollector.emit, so emission through the
 * collector can continue after a suspension.
 */
package app.suggestions;

// Suspended state of FilteredCollector.emit.
public final class FlowMapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FilteredCollector owner;
    public int label;
    public java.lang.Object result;

    public FlowMapContinuation(FilteredCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // owner is already typed as FilteredCollector, so emit is called without a cast, with null
        // for the value.
        return this.owner.emit(null, this);
    }
}
