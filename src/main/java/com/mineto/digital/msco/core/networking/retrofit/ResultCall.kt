/*
 * Wraps a Retrofit call so every outcome, whether a 2xx body, an HTTP error or a thrown failure,
 * reaches the caller as a successful Response holding a Result. execute and enqueue both send
 * responses through toResult and throwables through toError, while the remaining members pass
 * straight to the delegate.
 */
package com.mineto.digital.msco.core.networking.retrofit

import com.google.gson.Gson

import com.mineto.digital.msco.util.ConnectionError
import com.mineto.digital.msco.util.Error
import com.mineto.digital.msco.util.HttpError
import com.mineto.digital.msco.util.Result
import com.mineto.digital.msco.util.Success
import com.mineto.digital.msco.util.network.response.BaseResponse

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

import java.lang.reflect.Type
import java.net.UnknownHostException

@Suppress("MaxLineLength")
internal class ResultCall<T>(
    private val delegate: Call<T>,
    private val successType: Type
) : Call<Result<T>> {

  override fun cancel() {
    delegate.cancel()
  }

  /**
   * The wrapped callback's onFailure is never invoked here, because delegate failures are also
   * reported through onResponse as an Error result.
   */
  override fun enqueue(callback: Callback<Result<T>>) {
    delegate.enqueue(object : Callback<T> {
      override fun onFailure(call: Call<T>, throwable: Throwable) {
        callback.onResponse(this@ResultCall, Response.success(toError(throwable)))
      }

      override fun onResponse(call: Call<T>, response: Response<T>) {
        callback.onResponse(this@ResultCall, Response.success((toResult(response))))
      }
    })
  }

  override fun execute(): Response<Result<T>> {
    val result: Result<T> = try {
      val response: Response<T> = delegate.execute()
      toResult(response)
    } catch (exception: Exception) {
      toError(exception)
    }

    return Response.success(result)
  }

  override fun isCanceled(): Boolean {
    return delegate.isCanceled()
  }

  override fun isExecuted(): Boolean {
    return delegate.isExecuted()
  }

  override fun request(): Request {
    return delegate.request()
  }

  override fun timeout(): Timeout {
    return delegate.timeout()
  }

  override fun clone(): Call<Result<T>> {
    // The delegate is cloned so the copy can be executed even if this call already was.
    return ResultCall(delegate.clone(), successType)
  }

  private fun toResult(response: Response<T>): Result<T> {
    val responseCode: Int = response.raw().code
    return if (response.raw().isSuccessful) {
      // A null body on a 2xx response, such as a 204, succeeds only when the declared success type
      // is Unit: Result<Unit> yields Success(Unit), while Result<Foo> yields an Error.
      response.body()?.let { successBody -> Success(successBody) }
          ?: if (successType == Unit::class.java) {
            Success(Unit as T)
          } else {
            val message = "Response code is $responseCode but body is null."
            Timber.e(message)
            Error(message)
          }
    } else {
      // Reading the error body is not guarded; only its parsing falls back to no error details
      val errorBodyAsString = response.errorBody()?.string()
      val baseError = try {
        // Only the first entry of the errors list is kept, and a null body or one without errors
        // leaves error null.
        Gson().fromJson(errorBodyAsString, BaseResponse::class.java)?.errors?.firstOrNull()
      } catch (exception: Exception) {
        Timber.i("Failed to deserialize response error body - $exception")
        null
      }
      HttpError(
          statusCode = responseCode,
          error = baseError
      )
    }
  }

  private fun toError(throwable: Throwable): Error {
    Timber.i("Call failed due to $throwable")
    // A host name that cannot be resolved is singled out as ConnectionError, and every other
    // throwable becomes a plain Error.
    return if (throwable is UnknownHostException) {
      ConnectionError(cause = throwable)
    } else {
      Error(cause = throwable)
    }
  }
}
