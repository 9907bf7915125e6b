/*
 * Serializable payload of a feedback submission: app and OS details, a rating and optional text.
 */
package com.mineto.digital.msco.core2.network.feedback

import kotlinx.serialization.Serializable

@Serializable
data class SendFeedback(
    val appVersion: String,
    val buildNumber: String,
    val platform: String,
    val osVersion: String,
    val rating: Int,
    val feedback: String?,
)
