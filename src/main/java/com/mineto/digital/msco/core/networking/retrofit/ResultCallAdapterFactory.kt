/*
 * Lets Retrofit service methods return Call<Result<Foo>>. get accepts only a Call return type
 * whose type argument is Result, and it passes Foo to ResultCallAdapter as the body type. Any
 * other parameterized shape returns null so Retrofit can try its next adapter factory, while an
 * unparameterized return type throws.
 */
package com.mineto.digital.msco.core.networking.retrofit

import com.mineto.digital.msco.util.Result

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory : CallAdapter.Factory() {

  override fun get(
      returnType: Type,
      annotations: Array<Annotation>,
      retrofit: Retrofit
  ): CallAdapter<*, *>? {
    val rawType = getRawType(returnType)
    // Every return type has to be parameterized, not only calls
    val parameterizedType = extractParameterizedType(returnType)
    return when (rawType) {
      Call::class.java -> resultAdapter(parameterizedType)
      else -> null
    }
  }

  private fun extractParameterizedType(type: Type) = type as? ParameterizedType
      ?: throw IllegalArgumentException(
          "Return type must be parameterized as " +
              "${parseTypeName(type)}<Foo> or " +
              "${parseTypeName(type)}<out Foo>"
      )

  /**
   * Called with the Result type, so a raw Result without a type argument throws instead of falling
   * back.
   */
  private fun extractBodyType(type: Type, returnType: ParameterizedType) = (type as? ParameterizedType)?.let {
    getParameterUpperBound(0, it)
  } ?: throw IllegalArgumentException(
      "Return type must be parameterized as " +
          "${parseTypeName(returnType)}<ResponseBody> or " +
          "${parseTypeName(returnType)}<out ResponseBody>"
  )

  private fun parseTypeName(type: Type): String = type.toString().split(".").first()

  private fun resultAdapter(returnType: ParameterizedType): ResultCallAdapter<Type>? {
    // Taking the upper bound of the first argument makes Call<out Result<Foo>> resolve the same as
    // Call<Result<Foo>>. For example, Call<Result<User>> gives Result<User>, and extractBodyType
    // then gives User.
    val responseType: Type = getParameterUpperBound(0, returnType)
    return when (getRawType(responseType)) {
      Result::class.java -> {
        val bodyType: Type = extractBodyType(responseType, returnType)
        ResultCallAdapter(bodyType)
      }
      else -> null
    }
  }

  companion object {
    fun create(): ResultCallAdapterFactory = ResultCallAdapterFactory()
  }
}
