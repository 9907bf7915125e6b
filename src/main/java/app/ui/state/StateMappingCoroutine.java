/*
 * Coroutine body that wraps a SearchState into a new UiState without suspending. create stores the
 * incoming state on a fresh instance, and invokeSuspend builds the UiState from it.
 */
package app.ui.state;

import Oh.SuspendLambda;

import coroutines.Continuation;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lang.Unit;

import results.ResultChecks;

public final class StateMappingCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by create; it holds the SearchState being mapped for this run only.
     */
    public Object currentState;

    public StateMappingCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateMappingCoroutine stateMappingCoroutine = new StateMappingCoroutine(2, continuation);
        // The first create argument is kept as the state to wrap.
        stateMappingCoroutine.currentState = obj;
        return stateMappingCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a SearchState fails this cast with ClassCastException.
        return ((StateMappingCoroutine) create((SearchState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        // Each call yields a new UiState, even for an identical SearchState.
        return new UiState((SearchState) this.currentState);
    }
}
