package com.mineto.digital.msco.core.version;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.mineto.digital.msco.core.networking.APICallerProvider;
import com.mineto.digital.msco.util.Result;

public class VersionRepository {
    public static final int $stable = 0;

    /**
     * Returns the suspension marker or the finished Result, as a suspending call does.
     */
    public final Object checkAppVersion(String appVersion, String buildNumber, String deviceManufacturer, String deviceModel, String locale, Continuation<? super Result<Unit>> $completion) {
        // The first argument "21" is passed as a fixed literal on every call; only the device and
        // app details vary. The call suspends and completes through $completion.
        return APICallerProvider.getApiCaller().getVersionInfoRestService().checkAppVersion("21", appVersion, buildNumber, deviceManufacturer, deviceModel, locale, $completion);
    }
}
