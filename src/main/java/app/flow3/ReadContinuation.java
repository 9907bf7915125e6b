package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final PaybackDataCollector owner;

    public ReadContinuation(PaybackDataCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit tells emit it is being re-entered after a suspension, not called fresh.
        this.state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
