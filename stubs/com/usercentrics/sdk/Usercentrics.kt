// Stand-in for the Usercentrics consent SDK (consent service, not served here): keeps the user's
// consent decisions in memory for the run; every service starts without consent, so the first
// start asks for it. The banner is a plain dialog (UsercentricsBanner).
package com.usercentrics.sdk

import android.content.Context
import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel

data class UsercentricsOptions(
    val settingsId: String = "",
    val defaultLanguage: String = "",
    val version: String = "latest",
    val timeoutMillis: Long = 10_000,
    val loggerLevel: UsercentricsLoggerLevel = UsercentricsLoggerLevel.NONE,
    val ruleSetId: String = "",
    val consentMediation: Boolean = false,
)

data class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
    val dataProcessor: String,
    val version: String = "1",
    val isEssential: Boolean = false,
)

data class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
)

enum class UsercentricsUserInteraction { ACCEPT_ALL, DENY_ALL, GRANULAR, NO_INTERACTION }

data class UsercentricsConsentUserResponse(
    val userInteraction: UsercentricsUserInteraction,
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String,
)

/** The services the app asks consent for: the analytics template the app checks, and marketing. */
class UsercentricsSDK internal constructor() {
    private val services = linkedMapOf(
        "MVUUHhryVqWW-N" to "Adobe Analytics",
        "S1_9Vsuj-Q" to "Google Firebase",
        "Jy6PlrM3" to "Adjust",
    )
    private var decisions: Map<String, Boolean> = emptyMap()
    private var interacted = false
    val controllerId: String = java.util.UUID.randomUUID().toString()

    fun getConsents(): List<UsercentricsServiceConsent> =
        services.map { (id, name) -> UsercentricsServiceConsent(id, decisions[id] == true, name) }

    fun shouldCollectConsent(): Boolean = !interacted

    fun acceptAll(): List<UsercentricsServiceConsent> = decide(UsercentricsUserInteraction.ACCEPT_ALL, services.keys.associateWith { true }).consents

    fun denyAll(): List<UsercentricsServiceConsent> = decide(UsercentricsUserInteraction.DENY_ALL, services.keys.associateWith { false }).consents

    fun saveDecisions(decisions: Map<String, Boolean>): List<UsercentricsServiceConsent> =
        decide(UsercentricsUserInteraction.GRANULAR, decisions).consents

    /** Forgets the user's decisions kept for [settingsId], so consent is asked for again. */
    fun deleteUserData(settingsId: String) {
        if (settingsId != Usercentrics.options?.settingsId) throw UsercentricsError("Unknown settings $settingsId")
        decisions = emptyMap()
        interacted = false
    }

    internal fun decide(interaction: UsercentricsUserInteraction, choice: Map<String, Boolean>): UsercentricsConsentUserResponse {
        decisions = decisions + choice.filterKeys { it in services }
        interacted = true
        return UsercentricsConsentUserResponse(interaction, getConsents(), controllerId)
    }
}

object Usercentrics {
    private var sdk: UsercentricsSDK? = null
    var options: UsercentricsOptions? = null
        private set
    private val waiting = ArrayList<Pair<(UsercentricsReadyStatus) -> Unit, (UsercentricsError) -> Unit>>()

    @JvmStatic
    fun initialize(context: Context, options: UsercentricsOptions) {
        val ready = synchronized(this) {
            this.options = options
            val s = sdk ?: UsercentricsSDK().also { sdk = it }
            val list = waiting.toList()
            waiting.clear()
            list to UsercentricsReadyStatus(s.shouldCollectConsent(), s.getConsents())
        }
        ready.first.forEach { it.first(ready.second) }
    }

    @JvmStatic
    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        // onFailure is never called here, since callbacks made before initialize only wait for it,
        // whereas the SDK calls onFailure when its initialization fails.
        val s = synchronized(this) {
            sdk ?: run {
                waiting.add(onSuccess to onFailure)
                return
            }
        }
        onSuccess(UsercentricsReadyStatus(s.shouldCollectConsent(), s.getConsents()))
    }

    @JvmStatic
    fun getInstance(): UsercentricsSDK = synchronized(this) { sdk } ?: throw UsercentricsError("Usercentrics was not initialized")

    @JvmStatic
    fun reset() = synchronized(this) {
        sdk = null
        options = null
    }
}
