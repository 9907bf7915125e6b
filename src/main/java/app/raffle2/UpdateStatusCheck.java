package app.raffle2;

import app.continuation.Continuation;
import Oh.SuspendLambda;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.kotlin.Unit;
import app.outcome.ResultKt;
import app.prefs.SettingsBundle;
import app.result.ResultHolder;
import app.update.UpdateStatus;
import app.wrap.ConfigPayload;

/**
 * Works out the update status by comparing remote version thresholds with the installed version
 * code.
 */
public final class UpdateStatusCheck extends SuspendLambda implements Function2 {
    public final LoyaltyViewModel $viewModel;

    public UpdateStatusCheck(LoyaltyViewModel $viewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = $viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateStatusCheck(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateStatusCheck) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SettingsBundle settingsBundle = this.$viewModel.preferences;
        ConfigPayload payload = ((ResultHolder) settingsBundle.resultHolder).payload;
        Long forceUpdateVersion = payload.getCachedLong("android_force_update_version");
        // A missing value counts as 0, which is never above the installed code, so no update is
        // required.
        long forceVersion = forceUpdateVersion != null ? forceUpdateVersion.longValue() : 0L;
        Long softUpdateVersion = payload.getCachedLong("android_soft_update_version");
        long softVersion = softUpdateVersion != null ? softUpdateVersion.longValue() : 0L;
        // version code of the installed build
        long versionCode = 58270;
        // Force update has priority; for example force 58300 and soft 58280 both exceed 58270, and
        // the result is ForceUpdate.
        UpdateStatus updateStatus = forceVersion > versionCode ? UpdateStatus.ForceUpdate : softVersion > versionCode ? UpdateStatus.SoftUpdate : UpdateStatus.None;
        return updateStatus;
    }
}
