/*
 * Open, so it can be subclassed. It forwards the app details to the version REST service taken
 * from APICallerProvider, and appVersion fills the versioncode query parameter.
 */
package com.mineto.digital.msco.core.version

import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.util.Result

open class VersionRepository {

    /**
     * Asks the backend whether this app build is allowed. The api version "21" is passed as a fixed
     * literal on every call; only the app details vary.
     */
    suspend fun checkAppVersion(
        appName: String,
        buildNumber: String,
        osVersion: String,
        platform: String,
        appVersion: String
    ): Result<Unit> = APICallerProvider.apiCaller.getVersionInfoRestService()
        .checkAppVersion("21", appName, buildNumber, osVersion, platform, appVersion)
}
