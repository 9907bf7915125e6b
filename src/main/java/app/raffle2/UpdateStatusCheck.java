/*
 * Decides the app's update status by comparing two Remote Config values with the installed version
 * code. The result is ForceUpdate when the force version is higher, otherwise SoftUpdate when the
 * soft version is higher, otherwise None. The config is the one already held by the view model,
 * and the body returns without suspending.
 */
package app.raffle2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import app.update.UpdateStatus;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class UpdateStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {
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
        FirebaseRemoteConfig payload = this.$viewModel.getRemoteConfig();
        Long forceUpdateVersion = payload.getLong("android_force_update_version");
        // A missing value becomes 0, which never exceeds the version code, so it never triggers an
        // update.
        long forceVersion = forceUpdateVersion != null ? forceUpdateVersion.longValue() : 0L;
        Long softUpdateVersion = payload.getLong("android_soft_update_version");
        long softVersion = softUpdateVersion != null ? softUpdateVersion.longValue() : 0L;
        // version code of the installed build
        long versionCode = 58270;
        // Force is checked first: a force value of 58300 with a soft value of 58400 gives
        // ForceUpdate, and 58000 with 58300 gives SoftUpdate. A value equal to 58270 counts as
        // current.
        UpdateStatus updateStatus = forceVersion > versionCode ? UpdateStatus.ForceUpdate : softVersion > versionCode ? UpdateStatus.SoftUpdate : UpdateStatus.None;
        return updateStatus;
    }
}
