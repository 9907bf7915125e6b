/*
 * Holds one backend error code with an optional server-written message. getUiError prefers that
 * message and otherwise uses the string resource id of the ResourceError derived from the code.
 */
package com.mineto.digital.msco.util.network.response

import com.google.gson.annotations.SerializedName

import com.mineto.digital.msco.util.resource.ResourceError

import kotlinx.serialization.Serializable

@Serializable
data class BaseError(
        @field:SerializedName("error")
        val error: String,
        @field:SerializedName("fallbackMessage")
        val fallbackMessage: String? = null
) {
    fun getUiError(): UiError {
        return fallbackMessage?.let { ErrorBackendMessage(it) }
        ?: ErrorStringResource(ResourceError.getError(listOf(this)).message)
    }
}
