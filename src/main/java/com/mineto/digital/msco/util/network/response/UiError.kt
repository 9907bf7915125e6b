/*
 * Sealed base for user-facing errors, such as backend text or resource ids.
 */
package com.mineto.digital.msco.util.network.response

sealed class UiError
