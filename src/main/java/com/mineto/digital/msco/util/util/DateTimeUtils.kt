/*
 * Shared format patterns for dates, times and card expiry: dd is the day, MM the month and HH the
 * 24-hour clock.
 */
package com.mineto.digital.msco.util.util

class DateTimeUtils {
    companion object {
        const val DATE_AND_TIME = "dd.MM.yyyy HH:mm"
        const val DATE = "dd.MM.yyyy"
        const val TIME = "HH:mm"
        const val CREDIT_CARD_FORMAT = "MM/yyyy"
        const val CREDIT_CARD_FORMAT_SHORT = "MM/yy"
    }
}
