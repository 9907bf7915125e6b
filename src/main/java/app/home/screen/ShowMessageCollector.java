/*
 * Reacts to a message string by launching ApplyDialogLambda with that message in the view model's
 * scope, then reports the event as consumed. create copies the view model into a new instance that
 * carries the message, and invoke runs invokeSuspend once.
 */
package app.home.screen;

import androidx.lifecycle.ViewModelKt;
import app.event.EventResult;
import core.CoreFunctions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import launching.CoroutineLaunchers;

public final class ShowMessageCollector extends SuspendLambda implements Function2 {
    public Object message;
    public final ShoppingListViewModel viewModel;

    public ShowMessageCollector(ShoppingListViewModel shoppingListViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shoppingListViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ShowMessageCollector showMessageCollector = new ShowMessageCollector(viewModel, continuation);
        showMessageCollector.message = obj;
        return showMessageCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object str, Object continuation) {
        // The first argument is cast to String, so a non-String message throws ClassCastException
        // before any work starts.
        return ((ShowMessageCollector) create((String) str, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoreFunctions.throwOnFailure(obj);
        String message = (String) this.message;
        ShoppingListViewModel shoppingListViewModel = viewModel;
        shoppingListViewModel.getClass();
        // EventResult.Consumed is returned right after the launch call returns. Nothing here
        // awaits ApplyDialogLambda, so a consumed result does not mean the dialog work has
        // finished.
        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(shoppingListViewModel), null, null, new ApplyDialogLambda(shoppingListViewModel, message, null), 3);
        return EventResult.Consumed;
    }
}
