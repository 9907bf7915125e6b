/*
 * Extensions on Result for recovering from an Error, falling back to a default value and
 * converting to a Resource.
 */
@file:JvmName("ResultKt")

package com.mineto.digital.msco.util

import com.mineto.digital.msco.util.resource.Resource
import com.mineto.digital.msco.util.resource.ResourceError

import java.net.HttpURLConnection

fun <T> Result<T>.flatMapError(mapping: Error.() -> Result<T>): Result<T> = when (this) {
    is Error -> mapping(this)
    else -> this
}

fun <T> Result<T>.orElse(o: T) = when (this) {
    is Success -> this.value
    else -> o
}

/**
 * Status 403 maps to INVALID_SESSION, 400 to UNKNOWN and any other code, such as 500, to SERVER.
 * Other errors, including ConnectionError, become UNKNOWN.
 */
fun <T> Result<T>.toResource(): Resource<T> = when (this) {
    is Success -> Resource.success(this.value)
    is HttpError -> Resource.error(
        ResourceError.getError(
            when (statusCode) {
                HttpURLConnection.HTTP_FORBIDDEN -> ResourceError.Type.INVALID_SESSION
                HttpURLConnection.HTTP_BAD_REQUEST -> ResourceError.Type.UNKNOWN
                else -> ResourceError.Type.SERVER
            }
        )
    )
    is Error -> Resource.error(ResourceError.getError(ResourceError.Type.UNKNOWN))
}
