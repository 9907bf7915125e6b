/*
 * Lets a suspended TaggedDelegate.fetchValue call continue; the token and session fields hold a
 * string and a delegate across the suspension.
 */
package app.adapter2;

import app.assurance.internal.TaggedDelegate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public String token;
    public final TaggedDelegate owner;
    public TaggedDelegate session;

    public SessionContinuation(TaggedDelegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks a resumption, so fetchValue's null argument is only a placeholder.
        this.state |= Integer.MIN_VALUE;
        return owner.fetchValue(null, this);
    }
}
