/*
 * When the UI state asks for the consent dialog, this coroutine body shows the first layer of the
 * Usercentrics consent banner and routes the user's response to the view model's
 * onUsercentricsResponse. create rebuilds the body with the captured context, view model and state
 * for each continuation, invoke runs it directly, and it finishes without suspending.
 */
package app.raffle2;

import android.content.Context;

import com.usercentrics.sdk.UsercentricsBanner;

import java.util.List;

import app.compose.MutableState;
import app.compose.State;
import app.continuation.Continuation;
import Oh.SuspendLambda;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.kotlin.Unit;
import app.outcome.ResultKt;
import tracking.ActionAdapter;
import usercentrics.UsercentricsDefaults;

public final class ConsentBannerEffect extends SuspendLambda implements Function2 {
    public final Context $context;
    public final LoyaltyViewModel $viewModel;
    public final State $uiState;

    public ConsentBannerEffect(Context $context, LoyaltyViewModel $viewModel, MutableState $uiState, Continuation continuation) {
        super(2, continuation);
        this.$context = $context;
        this.$viewModel = $viewModel;
        this.$uiState = $uiState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConsentBannerEffect(this.$context, this.$viewModel, (MutableState) this.$uiState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConsentBannerEffect) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // unused; only loads BenefitsScreens
        List items = BenefitsScreens.items;
        // Only the flag's value at run time counts, and nothing here clears it, so the banner is
        // shown each time the body runs while the flag is true.
        if (((MainUiState) this.$uiState.getValue()).showConsentDialog) {
            // The banner is built from this effect's context and the shared default settings in
            // UsercentricsDefaults.
            UsercentricsBanner $this$ConsentBannerEffect_u24lambda_u240_u240_u24lambda_u2400 = new UsercentricsBanner(this.$context, UsercentricsDefaults.defaultBanner);
            // The adapter binds the banner's response callback to onUsercentricsResponse on this
            // particular view model instance.
            $this$ConsentBannerEffect_u24lambda_u240_u240_u24lambda_u2400.showFirstLayer(new ActionAdapter(1, this.$viewModel, LoyaltyViewModel.class, "onUsercentricsResponse", "onUsercentricsResponse(Lcom/usercentrics/sdk/UsercentricsConsentUserResponse;)V", 0, 6));
        }
        return Unit.INSTANCE;
    }
}
