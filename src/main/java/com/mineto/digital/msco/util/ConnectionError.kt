/*
 * Error subtype that getUiError maps to the connection error message.
 */
package com.mineto.digital.msco.util

data class ConnectionError(
    override val message: String? = null,
    override val cause: Throwable?
) : Error(message, cause)
