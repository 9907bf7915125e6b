/*
 * Joins a street and a city into one display line.
 */
package com.mineto.digital.msco.core.support.ui.helper

object AddressUtil {

    fun getSiteAddress(street: String?, city: String?): String {
        val builder = StringBuilder()
        if (street != null && street.isNotEmpty()) {
            builder.append(street)
        }
        if (city != null && city.isNotEmpty()) {
            // The separator is added whenever the city is non-empty, so "Main St" and "Town" give
            // "Main St, Town".
            builder.append(", ").append(city)
        }
        return builder.toString()
    }

}
