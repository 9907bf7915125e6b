/*
 * 999.9 is truncated to "999 m" and 1240 becomes "1.2 km"; the default locale may write a decimal
 * comma.
 */
package com.mineto.digital.msco.core.support.ui.helper

import java.util.Locale

/** Formats a distance in meters as "850 m" or, from one kilometer on, "1.2 km". */
object DistanceFormatter {
    @JvmStatic
    fun getFormattedDistance(distanceInMeters: Double): String =
        if (distanceInMeters < 1000) String.format(Locale.getDefault(), "%d m", distanceInMeters.toInt())
        else String.format(Locale.getDefault(), "%.1f km", distanceInMeters / 1000)
}
