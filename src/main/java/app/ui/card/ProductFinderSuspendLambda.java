/*
 * A suspend lambda that maps each MarketState into a UiState for the list detail screen. It adds
 * the postal code and brochure id, which it reads from the owner's saved arguments at the time it
 * runs. invoke builds a fresh copy through create that carries the incoming state, then runs it at
 * once. The lambda never suspends, so each call returns the UiState directly.
 */
package app.ui.card;

import continuations.Continuation2;
import Oh.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import app.navigation.routes2.MarketResult;
import results.ResultKt;

public final class ProductFinderSuspendLambda extends SuspendLambda implements Function2 {
    public Object value;

    public final ListDetailViewModel owner;

    public ProductFinderSuspendLambda(ListDetailViewModel listDetailViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = listDetailViewModel;
    }

    @Override // coroutines.BaseContinuation
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ProductFinderSuspendLambda productFinderSuspendLambda = new ProductFinderSuspendLambda(this.owner, continuation);
        // The incoming MarketState is parked in value so that invokeSuspend can read it back.
        productFinderSuspendLambda.value = obj;
        return productFinderSuspendLambda;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ProductFinderSuspendLambda) create((MarketState) obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lambda is resumed with a failure, the failure is rethrown before any state is
        // built.
        ResultKt.throwOnFailure(obj);
        MarketState marketState = (MarketState) this.value;
        ListDetailViewModel listDetailViewModel = this.owner;
        String postalCode = ((MarketResult) listDetailViewModel.savedArgs.getValue()).postalCode;
        // A null postal code becomes "", so UiState always gets a string. savedArgs is read twice,
        // once for each field.
        return new UiState(postalCode == null ? "" : postalCode, marketState, ((MarketResult) listDetailViewModel.savedArgs.getValue()).brochureId);
    }
}
