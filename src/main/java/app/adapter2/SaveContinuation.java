/*
 * Lets a suspended LambdaDispatcher.invoke call continue; it targets the same owner method as
 * CommitContinuation, so the dispatcher can receive either type.
 */
package app.adapter2;

import app.coupon.LambdaDispatcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final LambdaDispatcher owner;

    /**
     * @param owner      LambdaDispatcher instance this continuation belongs to
     * @param completion Original continuation
     */
    public SaveContinuation(LambdaDispatcher owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // Under the Kotlin convention the sign bit flags a resumption, so the null argument does
        // not carry the original input.
        this.state |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
