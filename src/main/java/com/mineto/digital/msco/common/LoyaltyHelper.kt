/*
 * Turns a string-to-string map into a header value by writing it as a JSON object and
 * Base64-encoding that text, and fromHeader undoes both steps.
 */
package com.mineto.digital.msco.common

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object LoyaltyHelper {

    @OptIn(ExperimentalEncodingApi::class)
    @JvmStatic
    fun fromHeader(value: String): Map<String, String> {
        // Invalid Base64 or JSON, or values that are not strings, throw here instead of giving an
        // empty map.
        val decodedString = String(Base64.decode(value.encodeToByteArray()))
        return Json.decodeFromString<Map<String, String>>(decodedString)
    }

    @OptIn(ExperimentalEncodingApi::class)
    @JvmStatic
    fun toHeader(map: Map<String, String>): String {
        val encodedString = Json.encodeToString(map)
        return Base64.encode(encodedString.encodeToByteArray())
    }
}
