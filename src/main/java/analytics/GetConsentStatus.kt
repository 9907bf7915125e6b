/*
 * Picks the user id string that analytics may report. The id is awaited only when the consent
 * status read from the SDK is true.
 */
package analytics

import app.util2.CrashLogger
import com.usercentrics.sdk.UsercentricsSDK
import kotlinx.coroutines.Deferred

class GetConsentStatus {
    suspend fun run(owner: DataOwner, userId: Deferred<String?>): String {
        // The user id is only reported when the service with this template id has consent
        val raw = runCatching {
            val sdkProvider = (owner.consentHolder.b as W.p0_2).b as Fa.a_2<*>
            (sdkProvider.get() as UsercentricsSDK).getConsents()
                .firstOrNull { it.templateId == "MVUUHhryVqWW-N" }?.status
        }
        // Any failure in the lookup, including a failed cast, is logged and then treated like
        // absent consent.
        raw.exceptionOrNull()?.let {
            CrashLogger.log("Could not determine consent status", it)
        }
        return if (raw.getOrNull() == true) {
            userId.await() ?: "not_set"
        } else {
            "no-consent"
        }
    }
}
