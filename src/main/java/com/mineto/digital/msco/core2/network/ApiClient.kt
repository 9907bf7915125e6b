/*
 * Sends payment and feedback calls as JSON to one REST server through a single shared Ktor client
 * on the OkHttp engine. Each method fills in only a relative path, method, query or body, and
 * hands the builder to requestAsResult to get a Result. The companion builds that client once, on
 * first use of instance. Its defaultRequest block adds the server location, path prefix and
 * identifying headers to every request. host, context, deviceType and hostAppVersion are lateinit,
 * so they must be assigned before the first request that reads them, or that read throws.
 */
package com.mineto.digital.msco.core2.network

import android.content.Context
import android.os.Build
import com.mineto.digital.msco.core.cart.CartRepositoryProvider
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import com.mineto.digital.msco.core.support.PersistenceProvider
import com.mineto.digital.msco.core.user.UserProfileRepositoryProvider
import com.mineto.digital.msco.core2.network.feedback.SendFeedback
import com.mineto.digital.msco.core2.network.payment.InitPaymentRequest
import com.mineto.digital.msco.core2.network.payment.InitPaymentResponse
import com.mineto.digital.msco.core2.network.payment.PaymentActionResponse
import com.mineto.digital.msco.util.Result
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.EMPTY
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.path
import io.ktor.serialization.kotlinx.json.json
import java.util.Locale
import kotlinx.serialization.json.Json

/**
 * The constructor is private, so callers reach the client only through the companion's lazy
 * instance.
 */
class ApiClient private constructor(
    private val client: HttpClient,
) {

    internal suspend fun initPayment(request: InitPaymentRequest): Result<InitPaymentResponse> {
        return client.requestAsResult {
            url { path("payment/init") }
            method = HttpMethod.Post
            setBody(request)
        }
    }

    /**
     * The transaction id travels as a query parameter, not in the path.
     */
    internal suspend fun getPaymentAction(transactionId: String): Result<PaymentActionResponse> {
        return client.requestAsResult {
            url { path("payment/action") }
            parameter("transactionId", transactionId)
        }
    }

    internal suspend fun cancelPayment(transactionId: String): Result<Unit> {
        return client.requestAsResult {
            url {
                path("payment/cancel")
                // appendPathSegments adds the id as one encoded segment, so an id containing a
                // slash does not create extra path levels.
                appendPathSegments(transactionId)
            }
        }
    }

    internal suspend fun sendUserFeedback(feedback: SendFeedback): Result<Unit> {
        return client.requestAsResult {
            url {
                path("feedback/app")
            }
            method = HttpMethod.Post
            setBody(feedback)
        }
    }

    companion object {
        lateinit var host: String
        lateinit var context: Context
        lateinit var deviceType: String
        lateinit var hostAppVersion: String

        /** Scheme and port of the server URL (HTTPS on its default port unless the URL names others). */
        var protocol: URLProtocol = URLProtocol.HTTPS
        /**
         * Only values above zero are applied in defaultRequest, so -1 keeps the protocol's default
         * port.
         */
        var port: Int = -1

        val instance by lazy { ApiClient(createHttpClient()) }

        /**
         * Shared with ContentNegotiation; response fields with no matching property are skipped
         * instead of failing decoding.
         */
        val json = Json { ignoreUnknownKeys = true }

        /**
         * Built once, on the first request, so later changes to deviceType or hostAppVersion are
         * not picked up; for example, "phone" and "3.2" on Android 14 give
         * "phone;android;14;0.15.4;3.2".
         */
        private val clientInfo by lazy {
            String.format(
                Locale.ENGLISH,
                "%s;android;%s;%s;%s",
                deviceType,
                Build.VERSION.RELEASE,
                "0.15.4",
                hostAppVersion,
            )
        }

        private fun createHttpClient(): HttpClient {
            return HttpClient(OkHttp) {
                // With expectSuccess set, responses outside the 2xx range raise an exception
                // instead of returning normally.
                expectSuccess = true

                engine {

                }

                install(ContentNegotiation) {
                    json(json)
                }

                install(Logging) {
                    logger = Logger.EMPTY
                    level = LogLevel.ALL
                }

                defaultRequest {
                    url {
                        protocol = Companion.protocol
                        if (Companion.port > 0) port = Companion.port
                        host = Companion.host
                        // Request paths such as payment/init end up beneath this prefix, giving
                        // /chronosear/rest/21/payment/init.
                        encodedPath = "/chronosear/rest/21/$encodedPath"

                        // Headers sent with every request
                        headers {
                            contentType(ContentType.Application.Json)

                            // The session header pair is added only while a shopping session id
                            // exists, and both names carry the same value.
                            CartRepositoryProvider.repository.getShoppingSessionId()?.let { shoppingSessionId ->
                                append("X-SHOPREME-SHOPPINGSESSIONID", shoppingSessionId)
                                append("X-MSCO-SHOPPINGSESSION", shoppingSessionId)
                            }
                            SiteRepositoryProvider.repository.getWwIdent()?.let { wwIdent ->
                                append("X-MSCO-WWIDENT", wwIdent)
                            }
                            append("X-SHOPREME-CLIENT-INFO", clientInfo)

                            // The same server user id is sent under three header names.
                            val serverUserId = PersistenceProvider.instance.serverUserId
                            append("suid", serverUserId)
                            append("deviceId", serverUserId)
                            append("X-MSCO-DEVICEID", serverUserId)

                            // Reads the user id flow's current value when each request is built,
                            // and omits customerId while it is null.
                            UserProfileRepositoryProvider.repository.userId.value?.let { tenantUserId ->
                                append("customerId", tenantUserId)
                            }
                        }
                    }
                }
            }
        }
    }
}
