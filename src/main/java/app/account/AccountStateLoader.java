/*
 * Combines one auth flag, one employee card state and optional member and customer ids into a
 * single AccountScreenState for SettingsViewModel's combined flow. invoke receives one value from
 * each source plus the continuation, copies them into a fresh instance and calls invokeSuspend on
 * it at once; invokeSuspend reads the fields back and builds the result. Both ids pass through
 * only while the owner's logger reports enabled, and become null otherwise. Nothing here suspends,
 * so each call returns the finished state directly.
 */
package app.account;

import app.employee.EmployeeCardState;
import app.identity.CustomerId;
import app.identity.MemberId;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

public final class AccountStateLoader extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * Set by invoke just before invokeSuspend runs; it is unboxed there, so it must not be null.
     */
    public Boolean repositoryResult;
    public EmployeeCardState tokenResult;
    public MemberId profileResult;
    public CustomerId avatarResult;
    public final SettingsViewModel owner;

    public AccountStateLoader(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(5, continuation);
        this.owner = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always passes Unit, so this returns normally; it throws only if handed a failed
        // Result.
        ResultKt.throwOnFailure(obj);
        boolean authState = this.repositoryResult;
        EmployeeCardState employeeCardState2 = this.tokenResult;
        MemberId memberId = this.profileResult;
        String str = memberId != null ? memberId.id : null;
        CustomerId customerId = this.avatarResult;
        String str2 = customerId != null ? customerId.customerId : null;
        SettingsViewModel settingsViewModel = this.owner;
        // With logging disabled, both ids become null: member id "m1" and customer id "c1" give a
        // state with only the auth flag and the card.
        if (!settingsViewModel.logger.isEnabled()) {
            str = null;
        }
        return new AccountScreenState(authState, employeeCardState2, str, settingsViewModel.logger.isEnabled() ? str2 : null);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Boolean authState = (Boolean) obj;
        EmployeeCardState employeeCardState2 = (EmployeeCardState) obj2;
        MemberId memberId = (MemberId) obj3;
        String str = memberId != null ? memberId.id : null;
        CustomerId customerId = (CustomerId) obj4;
        String str2 = customerId != null ? customerId.customerId : null;
        Continuation continuation = (Continuation) obj5;
        // A new instance per call means separate emissions never share these fields.
        AccountStateLoader accountStateLoader = new AccountStateLoader(this.owner, continuation);
        accountStateLoader.repositoryResult = authState;
        accountStateLoader.tokenResult = employeeCardState2;
        // A null id stays null; a present id is rewrapped around the same string.
        accountStateLoader.profileResult = str != null ? new MemberId(str) : null;
        accountStateLoader.avatarResult = str2 != null ? new CustomerId(str2) : null;
        return accountStateLoader.invokeSuspend(Unit.INSTANCE);
    }
}
