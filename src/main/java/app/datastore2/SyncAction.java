/*
 * Writes one boolean preference for a shopping event through a PreferenceEditor. create clones the
 * lambda with the same ApiClient and ListAction and keeps the editor argument in input. invoke
 * builds that clone and runs its body at once. The body derives the key with
 * ApiClient.toShoppingEventName from the client and action, then sets flag under that key and
 * never suspends.
 */
package app.datastore2;

import app.core2.ApiClient;

import app.ui.compose2.ResultKt;

import Oh.SuspendLambda;

import core.Unit;

import coroutines.Continuation2;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import app.coach.ListAction;

import preferences.PreferenceEditor;
import preferences.PreferenceKey;

public final class SyncAction extends SuspendLambda implements Function2 {
    public Object input;
    public final ApiClient store;
    public final ListAction config;
    /**
     * Assigned only in the constructor, and always false, so every write stores false.
     */
    public final boolean flag;

    public SyncAction(ApiClient apiClient, ListAction action, Continuation2 continuation) {
        super(2, continuation);
        this.store = apiClient;
        this.config = action;
        this.flag = false;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ListAction action = this.config;
        SyncAction syncAction = new SyncAction(this.store, action, continuation);
        // invokeSuspend reads the editor back from input, so the argument must be a
        // PreferenceEditor.
        syncAction.input = obj;
        return syncAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SyncAction syncAction = (SyncAction) this.create((PreferenceEditor) p1, (Continuation2) p2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is discarded. The body never suspends, so the caller
        // always receives Unit.
        syncAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumption result is a failure, its exception is rethrown before any preference
        // is written.
        ResultKt.throwIfFailure(result);
        PreferenceEditor editor = (PreferenceEditor) this.input;
        PreferenceKey shoppingEventName = ApiClient.toShoppingEventName(this.store, this.config);
        Boolean value = this.flag;
        // Calling getClass forces a NullPointerException here if no editor was supplied.
        editor.getClass();
        editor.set(shoppingEventName, value);
        return Unit.INSTANCE;
    }
}
