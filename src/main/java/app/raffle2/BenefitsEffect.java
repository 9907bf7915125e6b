/*
 * When the current UI state's navigation is Benefits, this coroutine body navigates the repository
 * to the benefits route, and then it always resets the view model's raffle navigation to None.
 * create copies the three captured values into a fresh instance for each continuation, invoke runs
 * that copy's body at once, and the body returns Unit without ever suspending.
 */
package app.raffle2;

import java.util.List;

import app.compose.MutableState;
import app.compose.State;
import app.continuation.Continuation;
import app.core.TaggedDelegate;
import Oh.SuspendLambda;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.kotlin.Unit;
import app.outcome.ResultKt;

public final class BenefitsEffect extends SuspendLambda implements Function2 {
    public final TaggedDelegate $repository;
    public final LoyaltyViewModel $viewModel;
    public final State $uiState;

    public BenefitsEffect(TaggedDelegate $repository, LoyaltyViewModel $viewModel, MutableState $uiState, Continuation continuation) {
        super(2, continuation);
        this.$repository = $repository;
        this.$viewModel = $viewModel;
        this.$uiState = $uiState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The field is typed as State, but the constructor takes a MutableState, so the value is
        // cast back to build the copy.
        return new BenefitsEffect(this.$repository, this.$viewModel, (MutableState) this.$uiState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BenefitsEffect) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // unused; only loads BenefitsScreens
        List items = BenefitsScreens.items;
        // The navigation value is read once, when the body runs, so a Benefits request is acted on
        // once here and then cleared below.
        if (((MainUiState) this.$uiState.getValue()).navigation == BenefitsKind.Benefits) {
            BenefitsScreens.navigateTo(this.$repository, BenefitsRoute.INSTANCE);
        }
        // This reset runs whether or not navigation happened, so any other navigation value is
        // also set back to None.
        this.$viewModel.raffleState.updateState(null, BenefitsKind.None);
        return Unit.INSTANCE;
    }
}
