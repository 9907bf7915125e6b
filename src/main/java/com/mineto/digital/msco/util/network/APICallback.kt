/*
 * Turns Retrofit callbacks into two outcomes: onSuccess with the body, or onError with a
 * ResourceError and the HTTP status. Failures are mapped through APIError. Replies split three
 * ways: clean 2xx bodies, 2xx bodies that list backend errors, and other replies whose error body
 * Gson parses as a BaseResponse. Both Retrofit overrides are final, so subclasses only implement
 * the two outcome methods.
 */
package com.mineto.digital.msco.util.network

import com.google.gson.Gson
import android.widget.Toast

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import com.mineto.digital.msco.util.network.response.BaseError
import com.mineto.digital.msco.util.network.response.BaseResponse
import com.mineto.digital.msco.util.resource.ResourceError
import com.mineto.digital.msco.util.util.ContextProvider

import java.net.HttpURLConnection

abstract class APICallback<T> : Callback<T> {

    companion object {

        private fun showFailureToast(t: Throwable) {
            Toast.makeText(ContextProvider.context, t.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Cancelled calls get no callback; other failures report status 0, as no HTTP response exists.
     */
    final override fun onFailure(call: Call<T>, t: Throwable) {
        if (!call.isCanceled) {
            // log the failure
            timber.log.Timber.e("call failed")
            onError(0, APIError.getResourceError(t))
        }
    }

    final override fun onResponse(call: Call<T>, response: Response<T>) {
        val httpStatusCode = response.raw().code
        if (response.raw().isSuccessful && response.body() != null) {
            val body = response.body()
            // A 2xx body can still carry errors: status 200 with errors [X] reaches onError(200,
            // ...) with its type taken from X.
            if (body is BaseResponse && !body.errors.isNullOrEmpty()) {
                val error = body.errors.first()
                val errorCode = error.error
                val type = ResourceError.getType(errorCode)
                onError(httpStatusCode, ResourceError.getError(type, body.errors))
            } else {
                // Non-null here because the condition above checked response.body().
                onSuccess(httpStatusCode, body!!)
            }
        } else {
            // Stays empty when there is no error body or it fails to parse.
            var errors: List<BaseError> = listOf()
            response.errorBody()?.let {
                try {
                    errors = Gson().fromJson(it.string(), BaseResponse::class.java)?.errors.orEmpty()
                } catch (e: Exception) {
                    // log the unparsable error body
                    timber.log.Timber.e("call failed")
                }
            }

            // Backend codes outrank the status: a 403 that lists errors takes its type from the
            // first error, and only a 403 without errors becomes INVALID_SESSION.
            var type = when {
                errors.isNotEmpty() -> ResourceError.getType(errors.first().error)
                httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN -> ResourceError.Type.INVALID_SESSION
                httpStatusCode == HttpURLConnection.HTTP_BAD_REQUEST -> ResourceError.Type.UNKNOWN
                else -> ResourceError.Type.SERVER
            }
            onError(httpStatusCode, ResourceError.getError(type = type, baseErrors = errors))
        }
    }

    abstract fun onError(errorCode: Int, error: ResourceError)

    abstract fun onSuccess(errorCode: Int, success: T)
}
