/*
 * Wraps Ktor HTTP calls so callers get a Result instead of an exception. requestAsResult builds
 * the request from the caller's block, executes it and decodes the body into T as Success.
 * Redirect, client and server response exceptions become HttpError, carrying the status code and
 * the first error that getBaseError parses from the body. An unresolved host becomes
 * ConnectionError, and anything else becomes a generic Error.
 */
package com.mineto.digital.msco.core2.network

import timber.log.Timber


import com.mineto.digital.msco.util.ConnectionError
import com.mineto.digital.msco.util.HttpError
import com.mineto.digital.msco.util.Result
import com.mineto.digital.msco.util.Success
import com.mineto.digital.msco.util.network.response.BaseError
import com.mineto.digital.msco.util.network.response.BaseResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpStatement

import java.net.UnknownHostException

public suspend fun HttpResponse.getBaseError(): BaseError? {
    return try {
        // Reads the whole body as text, decodes it as BaseResponse and keeps only the first error;
        // a null or empty errors list gives null.
        bodyAsText().let { ApiClient.json.decodeFromString(BaseResponse.serializer(), it) }.errors?.firstOrNull()
    } catch (e: Exception) {
        Timber.e("request failed")
        null
    }
}

public suspend inline fun <reified T> HttpClient.requestAsResult(block: HttpRequestBuilder.() -> Unit): Result<T> {
    return try {
        val requestBuilder = HttpRequestBuilder().apply(block)
        val response = HttpStatement(requestBuilder, this).execute()
        Success(response.body<T>())
    } catch (exception: RedirectResponseException) {
        val response = exception.response
        val statusCode = response.status.value
        HttpError(statusCode, response.getBaseError())
    } catch (exception: ClientRequestException) {
        val response = exception.response
        val statusCode = response.status.value
        HttpError(statusCode, response.getBaseError())
    } catch (exception: ServerResponseException) {
        val response = exception.response
        val statusCode = response.status.value
        HttpError(statusCode, response.getBaseError())
    } catch (exception: UnknownHostException) {
        Timber.e("request failed")
        ConnectionError(cause = exception)
    } catch (exception: Exception) {
        Timber.e("request failed")
        com.mineto.digital.msco.util.Error("Unexpected error during network call", exception)
    }
}
