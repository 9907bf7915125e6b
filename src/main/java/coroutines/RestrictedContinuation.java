/*
 * A base continuation for coroutines that run only in EmptyCoroutineContext. The constructor
 * checks the caller's context, and getContext always reports the empty context.
 */
package coroutines;

import continuations.Continuation2;
import continuations.CoroutineContext;
import continuations.EmptyCoroutineContext;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(Continuation2 continuation) {
        super(continuation);
        // A null parent is accepted. A parent with any other context throws
        // IllegalArgumentException.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override // coroutines.BaseContinuation
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
