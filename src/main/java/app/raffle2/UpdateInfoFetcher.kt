/*
 * Suspends until the view model's update manager task yields its AppUpdateInfo, and rethrows the
 * task's failure.
 */
package app.raffle2

import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlinx.coroutines.tasks.await

class UpdateInfoFetcher(
    private val viewModel: LoyaltyViewModel,
) {
    suspend fun invoke(): AppUpdateInfo {
        return viewModel.appUpdateManager.appUpdateInfo.await()
    }
}
