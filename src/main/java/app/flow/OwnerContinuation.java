/*
 * Holds the suspended-call state of NavDeepLinkSpec.resolve. On resumption, invokeSuspend stores
 * the resumed value in result, flags label, and calls resolve again with this same object, so
 * resolve can continue from the step recorded in label.
 */
package app.flow;

import app.navigation.NavDeepLinkSpec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {

    public NavDeepLinkSpec cachedOwner;
    public final NavDeepLinkSpec owner;
    public Object result;
    public int label;

    public OwnerContinuation(NavDeepLinkSpec owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks that the call resumes from this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(this);
    }
}
