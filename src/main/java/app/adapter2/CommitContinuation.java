/*
 * Lets a suspended LambdaDispatcher.invoke call continue: invokeSuspend stores the delivered value
 * and passes control back to the dispatcher.
 */
package app.adapter2;

import app.coupon.LambdaDispatcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final LambdaDispatcher owner;

    public CommitContinuation(LambdaDispatcher owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit flags a resumption, so the null argument is a placeholder; SaveContinuation
        // calls the same dispatcher method.
        this.state |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
