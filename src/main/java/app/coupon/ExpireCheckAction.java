/*
 * Run in a coroutine scope, this checks drawerState.d(). Only when that returns true does it fetch
 * a Function0 from the view model's messenger config and call it. It never suspends and always
 * finishes with Unit.
 */
package app.coupon;

import app.ui.compose2.UiHelpers;
import clicks.ClickHandler;
import configstore.ConfigStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import t0.k1_2;

public final class ExpireCheckAction extends SuspendLambda implements Function2 {
    public final k1_2 drawerState;
    public final RewardsViewModel viewModel;

    public ExpireCheckAction(k1_2 drawerState, RewardsViewModel rewardsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.drawerState = drawerState;
        this.viewModel = rewardsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ExpireCheckAction(this.drawerState, this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExpireCheckAction expireCheckAction = (ExpireCheckAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped. invoke returns Unit whichever branch ran.
        expireCheckAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        if (this.drawerState.d()) {
            // This chain of casts requires messenger.config to be a ConfigStore whose holder is a
            // ClickHandler whose onClick is a Function0. Any other shape throws ClassCastException
            // here.
            ClickHandler clickHandler = (ClickHandler) ((ConfigStore) this.viewModel.messenger.config).holder;
            ((Function0) clickHandler.onClick).invoke();
        }
        return Unit.INSTANCE;
    }
}
