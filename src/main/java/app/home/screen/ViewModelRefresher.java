/*
 * Refreshes the view model by calling checkPk and then launching IncrementCountLambda in the view
 * model's own scope. The coroutine scope handed to create and invoke is ignored; each new instance
 * carries only the view model. invokeSuspend runs once without suspending.
 */
package app.home.screen;

import androidx.lifecycle.ViewModelKt;
import core.CoreFunctions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import launching.CoroutineLaunchers;

public final class ViewModelRefresher extends SuspendLambda implements Function2 {
    public final ShoppingListViewModel viewModel;

    public ViewModelRefresher(ShoppingListViewModel shoppingListViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shoppingListViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewModelRefresher(viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ViewModelRefresher) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoreFunctions.throwOnFailure(obj);
        ShoppingListViewModel shoppingListViewModel = viewModel;
        // checkPk runs synchronously before the launch call, so it has returned before
        // IncrementCountLambda is handed to the launcher.
        shoppingListViewModel.checkPk();
        // The increment is launched under viewModelScope rather than the caller's scope, which
        // ties it to the view model's lifetime. This method returns without awaiting it.
        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(shoppingListViewModel), null, null, new IncrementCountLambda(shoppingListViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
