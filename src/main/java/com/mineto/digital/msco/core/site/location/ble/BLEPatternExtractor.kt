/*
 * Searches a raw advertisement for the first 0x02, 0x15 pair and reads two big-endian 16-bit
 * values after the 16 bytes that follow it. The battery level is a trailing number of up to three
 * digits in the name.
 */
package com.mineto.digital.msco.core.site.location.ble

/**
 * Reads iBeacon advertisements: major and minor from the scan record, the battery level from the
 * advertised device name.
 */
object BLEPatternExtractor {

    /** Major and minor (decimal strings) of an iBeacon record (…, 0x02, 0x15, uuid[16], major[2], minor[2], tx), else null. */
    fun getMajorMinor(bytes: ByteArray?): Array<String>? {
        if (bytes == null) return null
        // An array shorter than 23 bytes gives an empty range and returns null.
        for (start in 0..bytes.size - 23) {
            if (bytes[start] == 0x02.toByte() && bytes[start + 1] == 0x15.toByte()) {
                // For example, the bytes 0x01, 0x2C give 1 * 256 + 44 = 300.
                val major = (bytes[start + 18].toInt() and 0xff) * 256 + (bytes[start + 19].toInt() and 0xff)
                val minor = (bytes[start + 20].toInt() and 0xff) * 256 + (bytes[start + 21].toInt() and 0xff)
                return arrayOf(major.toString(), minor.toString())
            }
        }
        return null
    }

    /** The percentage a beacon's name ends with (e.g. "store-beacon_87"), else null. */
    fun getBatteryLevel(name: String?): Int? =
        name?.let { Regex("(\\d{1,3})$").find(it)?.value?.toInt() }?.takeIf { it in 0..100 }
}
