/*
 * Wraps one write of a UiState into a MutableState as a two-argument suspend lambda. create binds
 * the captured state and value to a new continuation. invoke builds that copy and runs
 * invokeSuspend at once with Unit, so the write happens during the call.
 */
package app.state3;

import base.Unit;

import Oh.SuspendLambda;

import functions.Function2;

import runtime.MutableState;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import result.ResultKt;

public final class SetStateValueCoroutine extends SuspendLambda implements Function2 {
    public final MutableState state;
    public final UiState value;

    public SetStateValueCoroutine(MutableState mutableState, UiState value, Continuation continuation) {
        // Arity 2 matches the Function2 interface that invoke implements.
        super(2, continuation);
        this.state = mutableState;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetStateValueCoroutine(this.state, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores its first argument; only the continuation is carried into the new
        // instance.
        SetStateValueCoroutine coroutine = (SetStateValueCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before the write, so the state is set only after throwOnFailure returns normally.
        ResultKt.throwOnFailure(obj);
        this.state.setValue(this.value);
        // Nothing here suspends, so Unit is returned directly rather than the COROUTINE_SUSPENDED
        // marker.
        return Unit.INSTANCE;
    }
}
