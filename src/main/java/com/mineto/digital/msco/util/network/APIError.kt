/*
 * Maps the Throwable from a failed call to a ResourceError by exception type, for use by
 * APICallback.onFailure.
 */
package com.mineto.digital.msco.util.network

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.mineto.digital.msco.util.resource.ResourceError

import java.io.EOFException
import java.net.SocketTimeoutException

class APIError {

    companion object {

        @JvmStatic
        fun getResourceError(t: Throwable) : ResourceError {
            return when {
                t is SocketTimeoutException -> ResourceError.getError(ResourceError.Type.TIMEOUT)
                // Malformed or truncated JSON counts as a server fault; anything else, such as an
                // unreachable host, counts as a connection error.
                t is JsonParseException || t is MalformedJsonException ||
                    t is EOFException -> ResourceError.getError(ResourceError.Type.SERVER)
                else -> ResourceError.getError(ResourceError.Type.CONNECTION)
            }
        }
    }
}
