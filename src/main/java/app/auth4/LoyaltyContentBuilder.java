/*
 * Eight-argument suspend function that joins seven upstream values into one Schedule. j casts its
 * arguments to AuthState, String, PaybackState, ProfileState, HoursEntry, LoyaltyState and Boolean
 * and copies them, with the continuation, into a new instance. It then runs invokeSuspend, which
 * reads the fields back and builds the Schedule without suspending.
 */
package app.auth4;

import app.auth3.AuthState;
import app.employee.PaybackState;

public final class LoyaltyContentBuilder extends Oh.j_2 implements Vh.l_2 {
    public AuthState account;
    public boolean enabled;
    public LoyaltyState limits;
    public String name;
    public ProfileState profile;
    public PaybackState settings;
    public HoursEntry tier;

    public LoyaltyContentBuilder(Mh.d_2 continuation) {
        super(8, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Nh.a_2 coroutineSingletons = Nh.a_2.COROUTINE_SUSPENDED;
        C6.f_2.d0(obj);
        AuthState authState = this.account;
        String str = this.name;
        PaybackState paybackState = this.settings;
        ProfileState profileState = this.profile;
        HoursEntry hoursEntry = this.tier;
        LoyaltyState loyaltyState = this.limits;
        boolean enabled = this.enabled;
        // Schedule takes the enabled flag before the LoyaltyState, the reverse of the order in
        // which j receives them.
        return new Schedule(authState, str, paybackState, profileState, hoursEntry, enabled, loyaltyState);
    }

    @Override
    public final Object j(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        AuthState authState = (AuthState) obj;
        String str = (String) obj2;
        PaybackState paybackState = (PaybackState) obj3;
        ProfileState profileState = (ProfileState) obj4;
        HoursEntry hoursEntry = (HoursEntry) obj5;
        LoyaltyState loyaltyState = (LoyaltyState) obj6;
        // The seventh argument must be a non-null Boolean, because unboxing null throws
        // NullPointerException.
        boolean enabled = ((Boolean) obj7).booleanValue();
        Mh.d_2 continuation = (Mh.d_2) obj8;
        // A new instance per call keeps each set of values apart; the instance j is called on is
        // never written to.
        LoyaltyContentBuilder loyaltyContentBuilder = new LoyaltyContentBuilder(continuation);
        loyaltyContentBuilder.account = authState;
        loyaltyContentBuilder.name = str;
        loyaltyContentBuilder.settings = paybackState;
        loyaltyContentBuilder.profile = profileState;
        loyaltyContentBuilder.tier = hoursEntry;
        loyaltyContentBuilder.limits = loyaltyState;
        loyaltyContentBuilder.enabled = enabled;
        return loyaltyContentBuilder.invokeSuspend(Ih.B_2.a);
    }
}
