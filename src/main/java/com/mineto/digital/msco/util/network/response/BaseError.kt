package com.mineto.digital.msco.util.network.response

import com.google.gson.annotations.SerializedName as b_2

import com.mineto.digital.msco.util.resource.ResourceError

import kotlinx.serialization.Serializable

@Serializable
data class BaseError(
        @field:b_2("error")
        val error: String,
        @field:b_2("fallbackMessage")
        val fallbackMessage: String? = null
) {
    /**
     * The backend text is preferred; without it, the message of the resource error for this
     * error's type is used.
     */
    fun getUiError(): UiError {
        return fallbackMessage?.let { ErrorBackendMessage(it) }
        ?: ErrorStringResource(ResourceError.getError(listOf(this)).message)
    }
}
