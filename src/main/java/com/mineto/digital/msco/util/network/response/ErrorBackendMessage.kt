/*
 * A UiError carrying message text supplied by the backend for display.
 */
package com.mineto.digital.msco.util.network.response

data class ErrorBackendMessage(val message: String) : UiError()
