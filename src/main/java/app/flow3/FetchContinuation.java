package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PaybackDataCollector owner;
    public FetchContinuation(PaybackDataCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks this call as a resumption, so the owner's emit resumes
        // from the saved state instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
