/*
 * Saved state for one suspended TaggedDelegate.syncMessagingTopic call. Resuming stores the
 * result, sets the label's sign bit and calls that method again with this object.
 */
package continuations;

import app.assurance.internal.TaggedDelegate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    /**
     * The next field is public and is never written in this class.
     */
    public TaggedDelegate next;
    public final TaggedDelegate owner;
    public Object result;
    public int label;

    public ResumeContinuation(TaggedDelegate owner, Continuation continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncMessagingTopic(this);
    }
}
