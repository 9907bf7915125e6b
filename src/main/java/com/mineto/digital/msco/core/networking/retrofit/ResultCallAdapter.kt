/*
 * Retrofit adapter that reports successType as the body type to convert and wraps each call in a
 * ResultCall sharing that type.
 */
package com.mineto.digital.msco.core.networking.retrofit

import com.mineto.digital.msco.util.Result

import retrofit2.Call
import retrofit2.CallAdapter

import java.lang.reflect.Type

internal class ResultCallAdapter<T>(
    private val successType: Type
) : CallAdapter<T, Call<Result<T>>> {

  override fun responseType(): Type {
    return successType
  }

  override fun adapt(call: Call<T>): Call<Result<T>> {
    return ResultCall(call, successType)
  }
}
