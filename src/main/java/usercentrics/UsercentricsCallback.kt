/*
 * Resumes a suspended coroutine from a Usercentrics callback. Kind 0 resumes with the ready
 * status's shouldCollectConsent flag. Any other kind resumes with the UsercentricsError as a
 * failure.
 */
package usercentrics

import Mh.k
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.errors.UsercentricsError
import kotlin.coroutines.Continuation

class UsercentricsCallback(
    continuation: k,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The k passed in is kept typed as a Continuation so resumeWith can be called on it.
     */
    val continuation: Continuation<Any?> = continuation

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val consentRequired = (p1 as UsercentricsReadyStatus).shouldCollectConsent
                continuation.resumeWith(Result.success(consentRequired))
                Unit
            }

            else -> {
                // p1 must be a UsercentricsError here; any other type throws ClassCastException.
                val outcome = Result.failure<Any?>(p1 as UsercentricsError)
                continuation.resumeWith(outcome)
                Unit
            }
        }
}
