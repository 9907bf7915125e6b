/*
 * Lets a suspended CallbackAdapter.filterEntitlements call continue; the key field holds a string
 * across the suspension and is not set in this class.
 */
package app.adapter2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.settings2.CallbackAdapter;

public final class KeyedContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final CallbackAdapter owner;
    public String key;

    public KeyedContinuation(CallbackAdapter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.result = value;
        // ORing in the sign bit flags a resumption, so both null arguments are placeholders for
        // the saved state.
        this.state = this.state | (Integer.MIN_VALUE);
        return owner.filterEntitlements(null, null, this);
    }
}
