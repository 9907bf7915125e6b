/*
 * Bridges the consent SDK's callback-based readiness check into a single suspend call.
 */
package settings

import com.usercentrics.sdk.Usercentrics
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The consent SDK's settings: waits until the SDK is ready and answers the id of its settings. */
class SettingsProvider {
    /**
     * Suspends until one of the two callbacks fires. An error callback rethrows its exception in
     * the caller, and settingsId is read when readiness is reported.
     */
    suspend fun fetchSettings(language: String?): String = suspendCancellableCoroutine { continuation ->
        Usercentrics.isReady(
            { continuation.resume(Usercentrics.options!!.settingsId) },
            { continuation.resumeWithException(it) },
        )
    }
}
