/*
 * A two-argument suspend lambda that switches one fixed ToggleTarget inside a given ToggleScope.
 * create copies the target into a fresh instance bound to the scope, invoke builds one that way
 * and runs it at once, and invokeSuspend does the toggling and returns Unit without ever
 * suspending.
 */
package app.datastore;

import common.Results;
import Oh.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import toggles.ToggleScope;
import toggles.ToggleTarget;

public final class ToggleLambda extends SuspendLambda implements Function2 {
    /**
     * Fixed at true in every instance, so invokeSuspend calls enable with Boolean.TRUE on the
     * target.
     */
    public final boolean enabled = true;
    public final ToggleTarget target;
    /**
     * Only create assigns this, and invokeSuspend dereferences it, so instances must be made
     * through create, not the bare constructor.
     */
    public ToggleScope receiver;

    public ToggleLambda(ToggleTarget toggleTarget, Continuation continuation) {
        super(2, continuation);
        this.target = toggleTarget;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToggleLambda toggleLambda = new ToggleLambda(this.target, continuation);
        toggleLambda.receiver = (ToggleScope) obj;
        return toggleLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToggleLambda toggleLambda = (ToggleLambda) create((ToggleScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toggleLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any toggle state is touched.
        Results.throwOnFailure(obj);
        ToggleScope toggleScope = this.receiver;
        boolean z = this.enabled;
        ToggleTarget toggleTarget = this.target;
        if (z) {
            toggleScope.enable(toggleTarget, Boolean.TRUE);
        } else {
            toggleScope.disable(toggleTarget);
        }
        return Unit.INSTANCE;
    }
}
