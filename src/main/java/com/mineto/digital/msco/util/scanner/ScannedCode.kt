/*
 * Serializable pair of a decoded code's text value and type.
 */
package com.mineto.digital.msco.util.scanner

import java.io.Serializable

data class ScannedCode(val value: String, val type: ScannedCodeType) : Serializable
