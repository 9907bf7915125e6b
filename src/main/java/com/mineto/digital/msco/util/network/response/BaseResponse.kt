/*
 * Open base for responses whose optional errors list APICallback checks for backend failures.
 */
package com.mineto.digital.msco.util.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
open class BaseResponse(
		@field:SerializedName("errors")
		val errors: List<BaseError>? = null
)
