/*
 * Sends the user's consent decisions to the app's REST API as a JSON PUT. updateConsent builds the
 * body from the consent SDK's response and addresses baseUrl plus a fixed path. It runs the
 * blocking OkHttp call on the IO dispatcher, and a response outside 2xx makes the suspend call
 * throw IllegalStateException with the HTTP code.
 */
package app.api

import com.usercentrics.sdk.UsercentricsConsentUserResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Client of the app's own REST API at [baseUrl] (ending in "/"). */
class ApiClient(private val baseUrl: String, private val client: OkHttpClient = OkHttpClient()) {

    /** Stores the user's consent decisions with the user's account. */
    suspend fun updateConsent(consent: UsercentricsConsentUserResponse) {
        // The body has the shape {"userInteraction": enum name, "controllerId": …, "consents":
        // [{"templateId", "status"}, …]}, with one object per consent in the SDK's order.
        val body = buildJsonObject {
            put("userInteraction", consent.userInteraction.name)
            put("controllerId", consent.controllerId)
            putJsonArray("consents") {
                consent.consents.forEach {
                    addJsonObject {
                        put("templateId", it.templateId)
                        put("status", it.status)
                    }
                }
            }
        }
        // The path is appended with no separator, so baseUrl must end in "/" or the URL comes out
        // malformed.
        val request = Request.Builder()
            .url(baseUrl + "api/users/me/consent")
            .put(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // execute() blocks the thread, so the call runs on Dispatchers.IO; use closes the response
        // even when check throws.
        withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                check(response.isSuccessful) { "Consent update failed: HTTP ${response.code}" }
            }
        }
    }
}
