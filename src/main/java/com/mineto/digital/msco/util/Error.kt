/*
 * Base failure type of Result that carries an optional message and cause. getUiError turns the
 * kind of failure into a string resource for the UI, and toString gives a readable form, such as
 * "Error: timeout" for Result.error("timeout").
 */
package com.mineto.digital.msco.util

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.util.network.response.BaseError
import com.mineto.digital.msco.util.network.response.ErrorStringResource
import com.mineto.digital.msco.util.network.response.UiError

open class Error(
    open val message: String? = null,
    open val cause: Throwable? = null
) : Result<Nothing>() {

    /**
     * HttpError passes the choice to its BaseError and falls back to the unknown message when
     * error is null.
     */
    fun getUiError(): UiError = when (this) {
        is ConnectionError -> ErrorStringResource(R.string.sc_error_connection_message)
        is HttpError -> this.error?.getUiError() ?: ErrorStringResource(R.string.sc_error_unknown_message)
        else -> ErrorStringResource(R.string.sc_error_unknown_message)
    }

    override fun toString(): String {
        val stringMessage = message?.let { ": $it" } ?: ""
        val causeString = cause?.let { " (caused by $it)" } ?: ""
        return "${javaClass.simpleName}$stringMessage$causeString"
    }
}
