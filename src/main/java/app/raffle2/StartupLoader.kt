/*
 * Loads the app update info and the update status at the same time in the given scope and returns
 * both as a pair.
 */
package app.raffle2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.update.UpdateStatus
import com.google.android.play.core.appupdate.AppUpdateInfo

class StartupLoader(
    private val viewModel: LoyaltyViewModel,
) {
    suspend fun invoke(scope: CoroutineScope): Pair<AppUpdateInfo, UpdateStatus> {
        val updateRequester = this.viewModel
        val first = scope.async { UpdateInfoFetcher(updateRequester).invoke() }
        @Suppress("UNCHECKED_CAST")
        val second = scope.async(block = UpdateStatusCheck(updateRequester, null) as suspend CoroutineScope.() -> UpdateStatus)
        // Both async jobs start before either is awaited; if the first one fails, its exception is
        // rethrown here and the second result is never read.
        val it = first.await()
        val it2 = second.await()
        return Pair(it, it2)
    }
}
