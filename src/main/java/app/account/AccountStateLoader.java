package app.account;

import app.auth3.AuthState;
import app.employee.EmployeeCardState2;
import app.identity.CustomerId;
import app.identity.MemberId;

import common.Helpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

/**
 * Combines auth state, employee card, member id and customer id into one AccountScreenState.
 */
public final class AccountStateLoader extends SuspendLambda implements Function5 {
    public AuthState repositoryResult;
    public EmployeeCardState2 tokenResult;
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
        Helpers.checkResult(obj);
        AuthState authState = this.repositoryResult;
        EmployeeCardState2 employeeCardState2 = this.tokenResult;
        MemberId memberId = this.profileResult;
        // Null-safe unwrapping: a missing id yields null, never an exception.
        String str = memberId != null ? memberId.id : null;
        CustomerId customerId = this.avatarResult;
        String str2 = customerId != null ? customerId.customerId : null;
        SettingsViewModel settingsViewModel = this.owner;
        // Both identifiers are dropped whenever the logger is not enabled, so they appear only
        // when logging is enabled.
        if (!Helpers.isEnabled(settingsViewModel.logger)) {
            str = null;
        }
        return new AccountScreenState(authState, employeeCardState2, str, Helpers.isEnabled(settingsViewModel.logger) ? str2 : null);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        AuthState authState = (AuthState) obj;
        EmployeeCardState2 employeeCardState2 = (EmployeeCardState2) obj2;
        MemberId memberId = (MemberId) obj3;
        String str = memberId != null ? memberId.id : null;
        CustomerId customerId = (CustomerId) obj4;
        String str2 = customerId != null ? customerId.customerId : null;
        Continuation continuation = (Continuation) obj5;
        AccountStateLoader accountStateLoader = new AccountStateLoader(this.owner, continuation);
        accountStateLoader.repositoryResult = authState;
        accountStateLoader.tokenResult = employeeCardState2;
        // The ids are rewrapped in new holders; null stays null.
        accountStateLoader.profileResult = str != null ? new MemberId(str) : null;
        accountStateLoader.avatarResult = str2 != null ? new CustomerId(str2) : null;
        return accountStateLoader.invokeSuspend(Unit.INSTANCE);
    }
}
