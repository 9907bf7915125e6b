/*
 * Lets a suspended ShoppingLambda.flush call continue: invokeSuspend keeps the value it receives,
 * then calls flush again with this object.
 */
package app.adapter2;

import app.grocery.ShoppingLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ShoppingLambda owner;

    public FlushContinuation(ShoppingLambda owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks this as a resumption rather than a new call, which is why flush gets
        // a null argument.
        this.state |= Integer.MIN_VALUE;
        return owner.flush(null, this);
    }
}
