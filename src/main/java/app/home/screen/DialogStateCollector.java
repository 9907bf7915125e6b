/*
 * Maps the invite dialog type held in a shared UI state onto an InviteDialog value and writes it
 * into a produced value. create copies the state reference into a new instance that carries the
 * produced-value scope. invoke then runs invokeSuspend once, without suspending.
 */
package app.home.screen;

import core.CoreFunctions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import runtime.MutableValue;
import runtime.ProducedValue;
import runtime.ReadableValue;

public final class DialogStateCollector extends SuspendLambda implements Function2 {
    public Object value;
    public final ReadableValue state;

    public DialogStateCollector(MutableValue mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DialogStateCollector dialogStateCollector = new DialogStateCollector((MutableValue) state, continuation);
        dialogStateCollector.value = value;
        return dialogStateCollector;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DialogStateCollector) create((ProducedValue) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoreFunctions.throwOnFailure(obj);
        ProducedValue producedValue = (ProducedValue) this.value;
        // The mapping follows DialogType ordinals, so reordering its constants changes which
        // dialog shows. Ordinal 0 gives ShowInviteDialog, 1 gives ShowInviteErrorDialog and 2
        // gives ShowJoiningListProgressDialog. A null type (ordinal -1) or any later ordinal gives
        // None.
        DialogType dialogType = ((ShoppingUiState) state.getValue()).inviteState;
        int ordinal = dialogType == null ? -1 : dialogType.ordinal();
        InviteDialog inviteDialog = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? InviteDialog.None : InviteDialog.ShowJoiningListProgressDialog : InviteDialog.ShowInviteErrorDialog : InviteDialog.ShowInviteDialog;

        producedValue.setValue(inviteDialog);
        return Unit.INSTANCE;
    }
}
