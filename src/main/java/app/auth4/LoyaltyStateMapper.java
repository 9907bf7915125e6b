/*
 * Three-argument suspend function that pairs a state with a Boolean and wraps them in a UI state,
 * with variant choosing the input types and the result. invoke copies the two values into a fresh
 * instance of the same variant and runs invokeSuspend, which finishes in one step. Variant 0
 * yields a ProfileState, 1 a raffle.UiState, and any other value a sign-in UiState.
 */
package app.auth4;

import app.employee.EmployeeCardState;
import app.prize.Raffle;
import app.raffle.signin.SignInState;
import raffle.UiState;

public final class LoyaltyStateMapper extends Oh.j_2 implements Vh.g_2 {
    /**
     * Holds the non-Boolean argument; its type depends on variant, and invokeSuspend casts it
     * back.
     */
    public Object input;
    public boolean flag;
    public final int variant;

    /**
     * The arity passed to super comes from the caller, while invoke always uses 3.
     */
    public LoyaltyStateMapper(int i, Mh.d_2 continuation, int variant) {
        super(i, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                EmployeeCardState employeeCardState = (EmployeeCardState) obj;
                boolean value = ((Boolean) obj2).booleanValue();
                Mh.d_2 continuation = (Mh.d_2) obj3;
                LoyaltyStateMapper loyaltyStateMapper = new LoyaltyStateMapper(3, continuation, 0);
                loyaltyStateMapper.input = employeeCardState;
                loyaltyStateMapper.flag = value;
                return loyaltyStateMapper.invokeSuspend(Ih.B_2.a);
            // Variant 1 takes the Boolean first and the Raffle second, the reverse of the other
            // two variants.
            case 1:
                boolean value2 = ((Boolean) obj).booleanValue();
                Raffle raffle = (Raffle) obj2;
                Mh.d_2 continuation2 = (Mh.d_2) obj3;
                LoyaltyStateMapper loyaltyStateMapper2 = new LoyaltyStateMapper(3, continuation2, 1);
                loyaltyStateMapper2.flag = value2;
                loyaltyStateMapper2.input = raffle;
                return loyaltyStateMapper2.invokeSuspend(Ih.B_2.a);
            default:
                SignInState signInState = (SignInState) obj;
                boolean value3 = ((Boolean) obj2).booleanValue();
                Mh.d_2 continuation3 = (Mh.d_2) obj3;
                LoyaltyStateMapper loyaltyStateMapper3 = new LoyaltyStateMapper(3, continuation3, 2);
                loyaltyStateMapper3.input = signInState;
                loyaltyStateMapper3.flag = value3;
                return loyaltyStateMapper3.invokeSuspend(Ih.B_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                Nh.a_2 coroutineSingletons = Nh.a_2.COROUTINE_SUSPENDED;
                C6.f_2.d0(obj);
                EmployeeCardState employeeCardState = (EmployeeCardState) this.input;
                boolean flag = this.flag;
                // Takes the card number and the two flags from the EmployeeCardState and puts the
                // Boolean argument first; LoyaltyViewModel builds this variant next to the
                // employee-card feature flow.
                return new ProfileState(flag, employeeCardState.cardNumber, employeeCardState.isAvailable, employeeCardState.isToggled);
            case 1:
                Nh.a_2 coroutineSingletons2 = Nh.a_2.COROUTINE_SUSPENDED;
                C6.f_2.d0(obj);
                boolean flag2 = this.flag;
                Raffle raffle = (Raffle) this.input;
                return new UiState(flag2, raffle);
            default:
                Nh.a_2 coroutineSingletons3 = Nh.a_2.COROUTINE_SUSPENDED;
                C6.f_2.d0(obj);
                SignInState signInState = (SignInState) this.input;
                boolean flag3 = this.flag;
                // Any variant other than 0 or 1 lands here, with the SignInState placed before the
                // flag.
                return new app.raffle.signin.UiState(signInState, flag3);
        }
    }
}
