/*
 * Handles one BenefitCode value: it either clears one of three Boolean state holders or starts a
 * raffle load in the view model, then reports whether the code was handled. Each invoke builds a
 * fresh copy through create that carries the code and runs invokeSuspend at once. No branch
 * suspends, so an EventResult is always returned directly.
 */
package app.coupon;

import androidx.lifecycle.ViewModelKt;
import app.event.EventResult;
import app.ui.compose2.UiHelpers;
import benefit.BenefitCode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ni.H_2;
import w0.V_2;

public final class BenefitCodeHandler extends SuspendLambda implements Function2 {
    public Object benefitCode;
    public final V_2 couponFlag;
    public final V_2 paybackFlag;
    public final V_2 raffleFlag;
    public final RewardsViewModel viewModel;

    public BenefitCodeHandler(RewardsViewModel rewardsViewModel, V_2 mutableState, V_2 mutableState2, V_2 mutableState3, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = rewardsViewModel;
        this.couponFlag = mutableState;
        this.paybackFlag = mutableState2;
        this.raffleFlag = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        BenefitCodeHandler benefitCodeHandler = new BenefitCodeHandler(this.viewModel, this.couponFlag, this.paybackFlag, this.raffleFlag, continuation2);
        // The code is stored on the new copy, not on this instance, so separate calls do not share
        // it.
        benefitCodeHandler.benefitCode = obj;
        return benefitCodeHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is the BenefitCode and the second is the continuation. Unit starts the
        // body.
        return ((BenefitCodeHandler) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EventResult eventResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        Object benefitCode2 = this.benefitCode;
        // Codes are matched by identity against four BenefitCode constants. Any other value, null
        // included, ends in Skipped.
        if (benefitCode2 == BenefitCode.BenefitCodeCoupons) {
            V_2 mutableState = this.couponFlag;
            float contentHeight = HomeScreenKt.ContentHeight;
            // The coupon flag is set to false rather than toggled, so repeating the same code
            // leaves it false.
            mutableState.setValue(Boolean.FALSE);
            eventResult = EventResult.Consumed;
        } else if (benefitCode2 == BenefitCode.BenefitCodePayback) {
            V_2 mutableState2 = this.paybackFlag;
            float contentHeight2 = HomeScreenKt.ContentHeight;
            mutableState2.setValue(Boolean.FALSE);
            eventResult = EventResult.Consumed;
        } else if (benefitCode2 == BenefitCode.BenefitCodePaybackVoucher) {
            RewardsViewModel rewardsViewModel = this.viewModel;
            rewardsViewModel.getClass();
            // LoadRaffleCoroutine is launched on the view model's scope without waiting for it, so
            // Consumed is returned before the load finishes. For the payback-voucher code, none of
            // the three flags is touched.
            H_2.C(ViewModelKt.getViewModelScope(rewardsViewModel), null, null, new LoadRaffleCoroutine(rewardsViewModel, null), 3);
            eventResult = EventResult.Consumed;
        } else if (benefitCode2 == BenefitCode.BenefitCodeRaffle) {
            V_2 mutableState3 = this.raffleFlag;
            float contentHeight3 = HomeScreenKt.ContentHeight;
            mutableState3.setValue(Boolean.FALSE);
            eventResult = EventResult.Consumed;
        } else {
            // Skipped tells the caller that none of the four handled codes matched.
            eventResult = EventResult.Skipped;
        }
        return eventResult;
    }
}
