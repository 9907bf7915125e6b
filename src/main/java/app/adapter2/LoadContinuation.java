/*
 * Keeps the in-progress state of a suspended load call so invokeSuspend can continue it with the
 * value that arrives later.
 */
package app.adapter2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import repository.Repository;

// Coroutine continuation for Repository.load(...)

public final class LoadContinuation extends ContinuationImpl {

    public Object result;
    public final Repository owner;
    public int state;

    public LoadContinuation(Repository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit tells load that this is a resumption, not a fresh call, so the two null
        // arguments carry no data.
        this.state = this.state | (Integer.MIN_VALUE);
        // re-enter the repository's load implementation
        return owner.load(null, null, this);
    }
}
