package app.payback

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

internal suspend fun FlowCollector<String>.fetchAppCheckToken(holder: PaybackHolder) {
    // Passing false reuses a cached token; await suspends until the task completes and throws if
    // it fails.
    val token = holder.firebaseManager.getAppCheckToken(false).await().token
    emit(token)
}
