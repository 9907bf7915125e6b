/*
 * Records a decoded code with its corner points and detection time. Equality and hashing use only
 * the code's value and type, so repeat detections of the same code compare equal.
 */
package com.mineto.digital.msco.util.scanner

data class DecoderScanInfo(val scannedCode: ScannedCode, val corners: ScannedCodeCorners, val detectionTS: Long = System.currentTimeMillis())
{
	override fun equals(other: Any?): Boolean
	{
		if(this === other) return true
		if(other !is DecoderScanInfo) return false

		if(scannedCode.value != other.scannedCode.value) return false
		if(scannedCode.type != other.scannedCode.type) return false

		return true
	}

	override fun hashCode(): Int
	{
		var result = scannedCode.value.hashCode()
		result = 31 * result + scannedCode.type.hashCode()
		return result
	}
}
