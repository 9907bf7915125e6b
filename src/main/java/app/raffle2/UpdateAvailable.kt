/*
 * Update-check result carrying the Play update info and the update type that is passed to
 * AppUpdateOptions.
 */
package app.raffle2

import com.google.android.play.core.appupdate.AppUpdateInfo

data class UpdateAvailable(
    val type: Int,
    val appUpdateInfo: AppUpdateInfo
) : CheckCodeContinuation
