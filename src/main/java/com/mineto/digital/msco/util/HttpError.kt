/*
 * Error for an HTTP status, with message "Server returned <code>" and an optional BaseError.
 */
package com.mineto.digital.msco.util

import com.mineto.digital.msco.util.network.response.BaseError

data class HttpError(
    val statusCode: Int,
    val error: BaseError? = null
) : Error("Server returned $statusCode")
