/*
 * Suspends until a Firebase App Check token is available, then emits it into the collecting flow.
 */
package app.payback

import com.google.firebase.appcheck.FirebaseAppCheck
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

internal suspend fun FlowCollector<String>.fetchAppCheckToken(firebaseManager: FirebaseAppCheck) {
    // Passing false lets Firebase return a cached, unexpired token instead of forcing a refresh; a
    // failed task throws from await.
    val token = firebaseManager.getAppCheckToken(false).await().token
    emit(token)
}
