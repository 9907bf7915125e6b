/*
 * A suspend lambda that triggers a refresh on the owner's sync holder. The owner reaches the
 * holder through its appContainer, and the lambda invokes the action of the holder's secondary
 * wrapper. It ignores the coroutine scope it receives and never suspends. So a call through invoke
 * runs the action synchronously and completes with Unit.
 */
package app.ui.card;

import app.sync.SyncHolder;
import app.ui3.LambdaDispatcher;
import continuations.Continuation2;
import Oh.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import results.ResultKt;
import scopes.CoroutineScope;
import store.FirestoreWrapper;

public final class RefreshSuspendLambda extends SuspendLambda implements Function2 {

    public final ListDetailViewModel owner;

    public RefreshSuspendLambda(ListDetailViewModel listDetailViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = listDetailViewModel;
    }

    @Override // coroutines.BaseContinuation
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The scope argument is dropped, because the refresh needs only the owner.
        return new RefreshSuspendLambda(this.owner, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        RefreshSuspendLambda refreshSuspendLambda = (RefreshSuspendLambda) create((CoroutineScope) obj, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and invoke always returns Unit.
        refreshSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the dispatcher action runs only when the lambda
        // resumed normally.
        ResultKt.throwOnFailure(obj);
        ((LambdaDispatcher) ((FirestoreWrapper) ((SyncHolder) this.owner.appContainer.syncHolder).secondary).action).invoke();
        return Unit.INSTANCE;
    }
}
